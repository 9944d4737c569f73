package app.ui.callbacks;

import com.obmeria.qr.fragment.ScanHistoryResultFragment;

/**
 * Cast target for ScanHistoryHiltFragment.f(); the component must implement it for injection.
 */
public interface ScanHistoryFragmentInjector {
  /** Injects the given fragment. */
  void inject(ScanHistoryResultFragment fragment);
}
