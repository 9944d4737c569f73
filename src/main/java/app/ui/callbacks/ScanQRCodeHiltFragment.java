package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.obmeria.qr.fragment.ScanQRCodeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link ScanQRCodeFragment}: wraps the fragment's context and injects the fragment
 * once when it is attached.
 */
public abstract class ScanQRCodeHiltFragment extends Fragment
        implements GeneratedComponentManager<Object> {

  // Context wrapper that carries the fragment component.
  public ContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is made. It controls whether getContext() returns a wrapper before
   * attach.
   */
  public boolean disableGetContextFix;

  /**
   * True once injection has started. It is never reset, so a fragment instance is injected only
   * once.
   */
  public boolean injected = false;
  // Component lifecycle management objects.
  public final Object componentLock = new Object();

  // @GuardedBy("componentLock")
  public volatile FragmentComponentManager componentManager;

  public ScanQRCodeHiltFragment() {}

  /**
   * Forwards the layout id to Fragment(int) so the base class inflates it.
   */
  public ScanQRCodeHiltFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * At most one component manager is created, even under concurrent calls. Subsequent calls read
   * the volatile field without locking.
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
   * The first call fixes the wrapper. Changes to super.getContext() afterwards do not replace it.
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
    // Fails when the fragment is reattached to an activity other than the one the cached wrapper
    // resolves to.
    Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  /**
   * Both attach paths wrap and inject. The injected flag stops the second from injecting again.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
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
   * The flag is set before the cast and inject, so a failing inject is not retried on the next
   * attach.
   */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((ScanQRCodeFragmentInjector) generatedComponent()).inject((ScanQRCodeFragment) this);
    }
  }

  /**
   * Views inflated through this inflater get a context tied to this fragment's component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final var parentInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(parentInflater, this));
  }
}
