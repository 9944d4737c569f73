/*
 * Toggles multi-select mode on the history screen for the selected tab when that tab has entries,
 * and copies the new mode into the tab-specific flag and the tab lock. When the tab has no
 * entries, it shows a short toast instead.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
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
    // Tab 0 uses the scan history and tab 1 the create history. The mode toggles only when the
    // current tab has items.
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getHomeViewModel().getSelectedTab() == 1
            && !fragment.getHomeViewModel().getCreateHistory().isEmpty()) {
      // Clearing first means that both entering and leaving the mode start from an empty
      // selection.
      fragment.getHomeViewModel().selectedItems.clear();
      // The shared flag is flipped first and then read back, so the next two setters get the new
      // value; for example, false becomes true, and createSelectionMode and tabsLocked both become
      // true.
      fragment.getHomeViewModel().setSelectionMode(!fragment.getHomeViewModel().getSelectionMode());
      fragment.getHomeViewModel().setCreateSelectionMode(fragment.getHomeViewModel().getSelectionMode());
      fragment.getHomeViewModel().setTabsLocked(fragment.getHomeViewModel().getSelectionMode());
    } else if (fragment.getHomeViewModel().getSelectedTab() == 0
            && !fragment.getHomeViewModel().getScanHistory().isEmpty()) {
      fragment.getHomeViewModel().selectedItems.clear();
      fragment.getHomeViewModel().setSelectionMode(!fragment.getHomeViewModel().getSelectionMode());
      fragment.getHomeViewModel().setScanSelectionMode(fragment.getHomeViewModel().getSelectionMode());
      fragment.getHomeViewModel().setTabsLocked(fragment.getHomeViewModel().getSelectionMode());
    } else {
      // Also reached when selectedTab is neither 0 nor 1.
      final var context = fragment.requireContext();
      // Reuse one cached toast instead of stacking new ones.
      Toast toast = ToastCache.toast;
      if (toast == null) {
        ToastCache.toast = Toast.makeText(
                context.getApplicationContext(), context.getResources().getText(R.string.tip_no_multi_select_items),
                Toast.LENGTH_SHORT);
      } else {
        toast.setText(context.getResources().getText(R.string.tip_no_multi_select_items));
      }
      Toast toastToShow = ToastCache.toast;
      // Both branches above leave ToastCache.toast non-null, so this check passes.
      Intrinsics.checkNotNull(toastToShow);
      toastToShow.show();
    }
  }
}
