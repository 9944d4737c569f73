package app.ui.callbacks;

import com.obmeria.qr.fragment.HistoryFragment;

/**
 * The fragment component from HistoryHiltFragment.generatedComponent() is cast to this interface to inject.
 */
public interface HistoryFragmentInjector {
  /** Injects the given fragment. */
  void inject(HistoryFragment fragment);
}
