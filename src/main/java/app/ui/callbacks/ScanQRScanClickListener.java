/*
 * Forwards a click on the bound view to openGallery on the scan view model, passing the
 * ScanQRCodeFragment as its argument.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.fragment.ScanQRCodeFragment;

/** Helper: forwards the click to the scan view model. */
public final class ScanQRScanClickListener implements View.OnClickListener {
  private final ScanQRCodeFragment fragment;

  public ScanQRScanClickListener(final ScanQRCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.getViewModel().openGallery(fragment);
  }
}
