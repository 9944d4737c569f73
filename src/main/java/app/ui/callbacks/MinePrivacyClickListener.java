/*
 * Opens WebViewActivity from MineFragment's activity with the type extra set to 1 when the bound
 * view is clicked.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmeria.qr.activity.WebViewActivity;
import com.obmeria.qr.fragment.MineFragment;

/** Helper: opens WebViewActivity with type 1. */
public final class MinePrivacyClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  public MinePrivacyClickListener(final MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // getClass() throws NullPointerException if the view model is null, and its result is
    // discarded.
    fragment.getViewModel().getClass();
    // requireActivity throws IllegalStateException if the fragment is detached.
    Activity activity = fragment.requireActivity();
    // The type extra 1 picks this page; MineTermsClickListener sends 0 to the same
    // WebViewActivity.
    activity.startActivity(
        new Intent(activity, WebViewActivity.class).putExtra("type", 1));
  }
}
