/*
 * Reacts to a history item's checked state for CreateHistoryResultFragment. In multi-select mode
 * it adds the item to, or removes it from, the home view model's selectedItems. Otherwise it
 * serializes the item to JSON with Gson and asks that view model to open the result screen with
 * mode 0.
 */
package app.ui.callbacks;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import app.history.ui.HistoryAdapter;

import com.obmeria.qr.fragment.CreateHistoryResultFragment;

/** Helper: multiselect checked-state change within CreateHistoryResultFragment. */
public final class CreateHistorySelectionListener implements HistoryAdapter.OnItemCheckedListener {
  private final CreateHistoryResultFragment fragment;

  public CreateHistorySelectionListener(final CreateHistoryResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemChecked(
      final Object any,
      final int index,
      final boolean isChecked,
      final boolean isMultiSelectMode) {
    final var fragment = this.fragment;
    // The index argument is not used in either branch; the item object alone identifies the
    // selection, and isChecked matters only in multi-select mode.
    if (isMultiSelectMode) {
      if (isChecked) {
        fragment.getHomeViewModel().selectedItems.add(any);
      } else {
        fragment.getHomeViewModel().selectedItems.remove(any);
      }
    } else {
      final var model = fragment.getHomeViewModel();
      final var activity = this.fragment.requireActivity();
      final var json = new Gson().toJson(any);
      Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(any)");
      model.openResultActivity(activity, json, 0);
    }
  }
}
