package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.obmeria.qr.fragment.ScanHistoryResultFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link ScanHistoryResultFragment}: wraps the fragment's context and injects the
 * fragment once when it is attached.
 */
public abstract class ScanHistoryHiltFragment extends Fragment
        implements GeneratedComponentManager<Object> {

  // Context wrapper that carries the fragment component.
  public ContextWrapper contextWrapper;

  /**
   * Comes from FragmentGetContextFix.isFragmentGetContextFixDisabled on the first wrap. It is kept so getContext() can still return the wrapper without
   * a base context.
   */
  public boolean disableGetContextFix;

  /**
   * Guards injection. It is set before inject so a repeated attach does nothing.
   */
  public boolean injected = false;
  // Component lifecycle management objects.
  public final Object componentLock = new Object();

  // @GuardedBy("componentLock")
  public volatile FragmentComponentManager componentManager;

  public ScanHistoryHiltFragment() {}


  /**
   * The component manager is created at most once, using double-checked locking on a volatile
   * field.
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

  /**
   * Returns the wrapper, not the raw context, so callers get one that carries the fragment
   * component.
   */
  @Override
  public Context getContext() {
    // Before attach there is no context unless the flag keeps the wrapper available.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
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
    // The cached wrapper must resolve to the same activity being attached. A retained fragment
    // moved between activities breaks this.
    Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  /**
   * Runs the same wrap-then-inject sequence as onAttach(Activity). The injected flag makes the second call a no-op.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  /**
   * The component must implement ScanHistoryFragmentInjector, or this cast throws
   * ClassCastException.
   */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((ScanHistoryFragmentInjector) generatedComponent()).inject((ScanHistoryResultFragment) this);
    }
  }

  /**
   * A new FragmentContextWrapper around the parent inflater gives inflated views access to this
   * fragment's component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final var parentInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(parentInflater, this));
  }
}
