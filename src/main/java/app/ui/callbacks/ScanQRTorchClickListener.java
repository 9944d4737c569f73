package app.ui.callbacks;

import android.view.View;

import androidx.camera.core.CameraControl;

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
    final int requestGallery = ScanQRCodeFragment.REQUEST_GALLERY;
    v8.e_2.g(fragment, "this$0");
    // The flag flips on every tap, even when there is no controller or no camera control to
    // receive it.
    fragment.analyzerAttached = !fragment.analyzerAttached;
    final var cameraController = fragment.cameraController;
    if (cameraController != null) {
      p4.e_2.g();
      final var cameraInfo = cameraController.i;
      // Before the camera is bound, cameraInfo or its control is null, and the tap changes only
      // the flag.
      final CameraControl control = cameraInfo == null ? null : cameraInfo.d();
      if (control != null) control.i(fragment.analyzerAttached);
    }
  }
}
