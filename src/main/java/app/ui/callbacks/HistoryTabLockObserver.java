/*
 * Locks or unlocks the history tabs from an observed Boolean: true disables tab clicks and pager
 * swiping, and false restores both.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.obmeria.qr.fragment.HistoryFragment;

/** Helper: applies a boolean state to tab clicks and pager swiping. */
public final class HistoryTabLockObserver implements androidx.lifecycle.Observer {
  private final HistoryFragment fragment;

  public HistoryTabLockObserver(final HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(final Object value) {
    final var fragment = this.fragment;
    // A null value would throw NullPointerException when it is unboxed in the calls below.
    final Boolean enabled = (Boolean) value;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.binding.historyTab.setDisableClick(enabled);
    fragment.binding.historyViewPager.setUserInputEnabled(!enabled);
  }
}
