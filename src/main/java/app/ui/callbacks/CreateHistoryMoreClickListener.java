package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.obmeria.qr.activity.MoreActivity;
import com.obmeria.qr.fragment.CreateHistoryResultFragment;

/** Helper: MoreActivity navigation. */
public final class CreateHistoryMoreClickListener implements View.OnClickListener {
  /**
   * Held for the listener's lifetime; every click goes through this fragment.
   */
  private final CreateHistoryResultFragment fragment;

  public CreateHistoryMoreClickListener(final CreateHistoryResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    v8.e_2.g(fragment, "this$0");
    fragment.g0(new Intent(fragment.Y(), MoreActivity.class));
  }
}
