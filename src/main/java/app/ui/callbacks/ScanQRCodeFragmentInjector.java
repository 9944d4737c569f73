package app.ui.callbacks;

import com.obmeria.qr.fragment.ScanQRCodeFragment;

/**
 * Cast target for ScanQRCodeHiltFragment.generatedComponent(); the generated component must implement it.
 */
public interface ScanQRCodeFragmentInjector {
  /** Injects the given fragment. */
  void inject(ScanQRCodeFragment fragment);
}
