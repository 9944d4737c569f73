/*
 * Opens an email composer from MineFragment through a system chooser, prefilled with the recipient
 * and subject taken from string resources.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obmeria.qr.R;
import com.obmeria.qr.fragment.MineFragment;

/** Helper: share/send email navigation. */
public final class MineEmailClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  public MineEmailClickListener(final MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    final var model = fragment.getViewModel();
    final var context = fragment.requireActivity();
    model.getClass();
    // SENDTO with a bare mailto: URI limits the chooser to apps that handle email addresses.
    Intent intent = new Intent("android.intent.action.SENDTO");
    intent.setData(Uri.parse("mailto:"));
    // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
    intent.putExtra("android.intent.extra.EMAIL", new String[] {context.getString(R.string.mine_email_address)});
    intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.email_subject));
    Intent chooser = Intent.createChooser(intent, "");
    // setFlags replaces any existing flags; the chooser starts as a new task and is kept out of
    // recent tasks.
    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    context.startActivity(chooser);
  }
}
