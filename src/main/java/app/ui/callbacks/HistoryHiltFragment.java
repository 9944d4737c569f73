/*
 * Serves as the Hilt base class for HistoryFragment. It lazily builds a fragment component
 * manager, wraps the attached context so lookups reach that component, and injects the fragment at
 * most once through HistoryFragmentInjector. Both onAttach overloads run initContextWrapper and
 * then injectOnce, and getContext and the layout inflater hand out wrapped contexts.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.obmeria.qr.fragment.HistoryFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link HistoryFragment}: wraps the fragment's context and injects the fragment
 * once when it is attached.
 */
public abstract class HistoryHiltFragment extends Fragment
        implements GeneratedComponentManager<Object> {

  // Context wrapper that carries the fragment component.
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled on first wrap. It lets getContext() hand out the wrapper when super.getContext() is null.
   */
  public boolean disableGetContextFix;

  /**
   * Set before the inject call, so a second onAttach never injects again; nothing resets it, so
   * the instance keeps its first injection.
   */
  public boolean injected = false;
  // Component lifecycle management objects.
  public final Object componentLock = new Object();

  // @GuardedBy("componentLock")
  public volatile FragmentComponentManager componentManager;

  public HistoryHiltFragment() {}

  /**
   * Passes the layout resource to Fragment, whose default onCreateView then inflates it.
   */
  public HistoryHiltFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second check inside the lock stops two threads from each creating one.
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
    initContextWrapper();
    return contextWrapper;
  }

  /**
   * Only the first call builds the wrapper and reads the flag; later calls keep both even if the
   * base context has changed.
   */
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
    // If a wrapper already exists but belongs to a different activity, this throws
    // IllegalStateException instead of reusing a wrapper bound to the old activity.
    Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((HistoryFragmentInjector) generatedComponent()).inject((HistoryFragment) this);
    }
  }

  /**
   * Wrapping the parent inflater's context means views inflated by this fragment also resolve the
   * fragment component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final var parentInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(parentInflater, this));
  }
}
