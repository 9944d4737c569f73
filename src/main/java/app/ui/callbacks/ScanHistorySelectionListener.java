/*
 * Handles checked-state changes for scan history items. In multi-select mode it adds the item to,
 * or removes it from, the view model's selectedItems. Otherwise it turns the item into JSON with
 * Gson and opens the result screen through the view model.
 */
package app.ui.callbacks;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.obmeria.qr.fragment.ScanHistoryResultFragment;

import app.history.ui.HistoryAdapter;

/** Helper: select/multi-select checked-state change. */
public final class ScanHistorySelectionListener implements HistoryAdapter.OnItemCheckedListener {
  private final ScanHistoryResultFragment fragment;

  public ScanHistorySelectionListener(final ScanHistoryResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemChecked(
      final Object any,
      final int index,
      final boolean isChecked,
      final boolean isMultiSelectMode) {
    final var fragment = this.fragment;
    if (isMultiSelectMode) {
      // isChecked is read only in multi-select mode; a single tap ignores it and opens the item.
      if (isChecked) {
        fragment.getViewModel().selectedItems.add(any);
      } else {
        fragment.getViewModel().selectedItems.remove(any);
      }
    } else {
      // A single tap calls openResultActivity with 1. The create-history listener passes 0 for the same
      // call.
      final var model = fragment.getViewModel();
      final var activity = this.fragment.requireActivity();
      final var json = new Gson().toJson(any);
      Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(any)");
      model.openResultActivity(activity, json, 1);
    }
  }
}
