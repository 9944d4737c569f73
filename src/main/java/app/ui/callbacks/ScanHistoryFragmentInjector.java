package app.ui.callbacks;

import com.obmeria.qr.fragment.ScanHistoryResultFragment;

/**
 * Cast target for ScanHistoryHiltFragment.generatedComponent(); the component must implement it for injection.
 */
public interface ScanHistoryFragmentInjector {
  /** Injects the given fragment. */
  void inject(ScanHistoryResultFragment fragment);
}
