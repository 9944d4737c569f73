/*
 * Applies an observed selection-mode Boolean to the scan history list. It unchecks every adapter
 * item, sets the adapter's mode, redraws all rows and empties the view model's selection.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.obmeria.qr.fragment.ScanHistoryResultFragment;

import entity.HistoryEntry;

/** Helper: clears item selection and applies the new selection mode to the adapter. */
public final class ScanHistoryTabObserver implements androidx.lifecycle.Observer {
  private final ScanHistoryResultFragment fragment;

  public ScanHistoryTabObserver(final ScanHistoryResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(final Object value) {
    final var fragment = this.fragment;
    final var isShow = (Boolean) value;
    Intrinsics.checkNotNullParameter(fragment, "this$0");

    // Every adapter item must be a HistoryEntry, or the cast in the loop throws
    // ClassCastException.
    final var historyAdapter = fragment.historyAdapter;
    if (historyAdapter != null) {
      // Deselect all items
      for (final Object item : historyAdapter.items) {
        ((HistoryEntry) item).checked = false;
      }
      Intrinsics.checkNotNullExpressionValue(isShow, "isShow");
      historyAdapter.selectionMode = isShow;
      // notifyDataSetChanged rebinds every row, so the cleared checks and the new mode show at
      // once.
      historyAdapter.notifyDataSetChanged();
    }
    // Runs even when the adapter is null, so the selection is emptied before any list exists.
    fragment.getViewModel().selectedItems.clear();
  }
}
