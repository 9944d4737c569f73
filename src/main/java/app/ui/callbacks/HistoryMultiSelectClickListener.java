package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.obmeria.qr.R;
import com.obmeria.qr.fragment.HistoryFragment;

import app.util.ToastCache;

/** Helper: toggle multi-select mode on History tabs. */
public final class HistoryMultiSelectClickListener implements View.OnClickListener {
  private final HistoryFragment fragment;

  public HistoryMultiSelectClickListener(final HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    // Tab 0 uses createHistoryItems and tab 1 uses scanHistoryItems. The mode toggles only when
    // the current tab has items.
    final int defaultIndex = HistoryFragment.DEFAULT_INDEX;
    v8.e_2.g(fragment, "this$0");
    if (fragment.getHomeViewModel().currentTab == 0
            && !fragment.getHomeViewModel().createHistoryItems.isEmpty()) {
      // Selection is cleared before the mode flips, so items chosen under the old mode do not
      // carry over.
      fragment.getHomeViewModel().clearSelection();
      fragment.getHomeViewModel().multiSelectMode = !fragment.getHomeViewModel().multiSelectMode;
      fragment.getHomeViewModel().setCreateMultiSelect(fragment.getHomeViewModel().multiSelectMode);
    } else if (fragment.getHomeViewModel().currentTab == 1
            && !fragment.getHomeViewModel().scanHistoryItems.isEmpty()) {
      fragment.getHomeViewModel().clearSelection();
      fragment.getHomeViewModel().multiSelectMode = !fragment.getHomeViewModel().multiSelectMode;
      fragment.getHomeViewModel().setScanMultiSelect(fragment.getHomeViewModel().multiSelectMode);
    } else {
      // Any other tab, or an empty list, shows a tip instead of toggling.
      final var context = fragment.Z();
      // Reuse one cached toast instead of stacking new ones.
      Toast toast = ToastCache.toast;
      if (toast == null) {
        ToastCache.toast = Toast.makeText(
                context, context.getResources().getText(R.string.tip_no_multi_select_items),
                Toast.LENGTH_SHORT);
      } else {
        // The cached toast may hold other text, so the text is set again before showing.
        toast.setText(context.getResources().getText(R.string.tip_no_multi_select_items));
      }
      Toast toastToShow = ToastCache.toast;
      v8.e_2.e(toastToShow);
      toastToShow.show();
    }
  }
}
