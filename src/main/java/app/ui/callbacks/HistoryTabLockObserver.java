package app.ui.callbacks;

import com.obmeria.qr.fragment.HistoryFragment;

/** Helper: applies a boolean state to tab clicks and pager swiping. */
public final class HistoryTabLockObserver implements androidx.lifecycle.s_2 {
  private final HistoryFragment fragment;

  public HistoryTabLockObserver(final HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void d(final Object obj) {
    final var fragment = this.fragment;
    final Boolean enabled = (Boolean) obj;
    final int defaultIndex = HistoryFragment.DEFAULT_INDEX;
    v8.e_2.g(fragment, "this$0");
    fragment.binding.tabLayout.setDisableClick(enabled);
    fragment.binding.viewPager.setUserInputEnabled(enabled);
  }
}
