package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.camera.core.impl.utils.Threads;

import com.obmeria.qr.fragment.ScanQRCodeFragment;

/** Helper: torch toggle via CameraController. */
public final class ScanQRTorchClickListener implements View.OnClickListener {
  private final ScanQRCodeFragment fragment;

  public ScanQRTorchClickListener(final ScanQRCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The flag flips on every tap, even when there is no controller or no camera control to
    // receive it.
    fragment.torchOn = !fragment.torchOn;
    final var cameraController = fragment.cameraController;
    if (cameraController != null) {
      Threads.checkMainThread();
      // Before the camera is bound the controller ignores the call, and the tap changes only the
      // flag.
      cameraController.enableTorch(fragment.torchOn);
    }
  }
}
