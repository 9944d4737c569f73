package app.ui.callbacks;

import com.obmeria.qr.fragment.ScanHistoryResultFragment;

import history.HistoryEntry;

/** Helper: clears item selection and applies the new selection mode to the adapter. */
public final class ScanHistoryTabObserver implements androidx.lifecycle.s_2 {
  private final ScanHistoryResultFragment fragment;

  public ScanHistoryTabObserver(final ScanHistoryResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void d(final Object obj) {
    final var fragment = this.fragment;
    final var isShow = (Boolean) obj;
    final int initialIndex = ScanHistoryResultFragment.INITIAL_INDEX;
    v8.e_2.g(fragment, "this$0");

    final var historyAdapter = fragment.historyAdapter;
    if (historyAdapter != null) {
      // Deselect all items
      for (final Object item : historyAdapter.items) {
        ((HistoryEntry) item).checked = false;
      }
      v8.e_2.f(isShow, "isShow");
      historyAdapter.selectionMode = isShow;
      historyAdapter.a.b();
    }
    // Cleared even when the adapter is null, so the view model never keeps a selection across mode
    // changes.
    fragment.getViewModel().selectedItems.clear();
  }
}
