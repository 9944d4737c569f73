package app.ui.callbacks;

import com.obmeria.qr.fragment.CreateHistoryResultFragment;

/**
 * The fragment component from CreateHistoryHiltFragment.generatedComponent() is cast to this type, so it must
 * implement it.
 */
public interface CreateHistoryFragmentInjector {
  /** Injects the given fragment. */
  void inject(CreateHistoryResultFragment fragment);
}
