/*
 * Opens MoreActivity when the bound view is clicked, using the CreateHistoryResultFragment given
 * at construction to start it.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.obmeria.qr.activity.MoreActivity;
import com.obmeria.qr.fragment.CreateHistoryResultFragment;

/** Helper: MoreActivity navigation. */
public final class CreateHistoryMoreClickListener implements View.OnClickListener {
  private final CreateHistoryResultFragment fragment;

  public CreateHistoryMoreClickListener(final CreateHistoryResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // requireActivity() throws IllegalStateException if the fragment is no longer attached, so a
    // click after detach fails rather than silently doing nothing.
    fragment.startActivity(new Intent(fragment.requireActivity(), MoreActivity.class));
  }
}
