package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.obmeria.qr.fragment.CreateHistoryResultFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link CreateHistoryResultFragment}: wraps the fragment's context and injects the
 * fragment once when it is attached.
 */
public abstract class CreateHistoryHiltFragment extends Fragment
        implements GeneratedComponentManager<Object> {

  // Context wrapper that carries the fragment component.
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first built. getContext() reads it to decide whether to return
   * the wrapper before attach.
   */
  public boolean disableGetContextFix;

  /**
   * Set before inject runs, so later attach callbacks skip injection.
   */
  public boolean injected = false;
  // Component lifecycle management objects.
  public final Object componentLock = new Object();

  // @GuardedBy("componentLock")
  public volatile FragmentComponentManager componentManager;

  public CreateHistoryHiltFragment() {}

  /**
   * Double-checked locking builds at most one FragmentComponentManager per fragment. The volatile
   * field lets other threads see it fully built.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach there is no context unless the flag keeps the wrapper available.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // The wrapper is built only once. Later calls return the first one even if the base context
    // changes.
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final var contextWrapper = this.contextWrapper;
    // A retained fragment reattached to another activity would keep a wrapper bound to the old
    // one. This check passes only for the same activity.
    Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  /**
   * Both onAttach methods reach injectOnce, so the flag keeps injection to one per instance.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((CreateHistoryFragmentInjector) generatedComponent()).inject((CreateHistoryResultFragment) this);
    }
  }

  /**
   * Each inflater wraps the parent's in a FragmentContextWrapper, so views it inflates can reach
   * this fragment's component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final var parentInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(parentInflater, this));
  }
}
