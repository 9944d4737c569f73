/*
 * Starts AboutActivity from MineFragment's activity when the bound view is clicked.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmeria.qr.activity.AboutActivity;
import com.obmeria.qr.fragment.MineFragment;

/** Helper: About activity navigation. */
public final class MineAboutClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  public MineAboutClickListener(final MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // getClass() on the view model throws NullPointerException if the model is null; its result is
    // not used.
    fragment.getViewModel().getClass();
    // requireActivity throws IllegalStateException when the fragment is detached.
    Activity activity = fragment.requireActivity();
    activity.startActivity(new Intent(activity, AboutActivity.class));
  }
}
