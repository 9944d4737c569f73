/*
 * Builds the Hilt component on first request and injects the activity once its context becomes
 * available.
 */
package scanner.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import ui2.BaseActivity;

/**
 * Base activity that creates its Hilt component lazily and injects itself as a
 * {@code WeblinkActivity} once a context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to every thread.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set by WeblinkContextListener so injection runs at most once per activity.
   */
  public boolean injected = false;

  public InjectableActivity() {
    // The listener casts this activity to WeblinkActivity, so subclasses must be that type.
    addOnContextAvailableListener(new WeblinkContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models get Hilt's factory, which falls back to the default factory from the superclass.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
