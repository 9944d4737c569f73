package ui;

import androidx.lifecycle.ViewModelProvider;

import compat.CompatActivity;

import component.ComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import factories.ViewModelFactories;

public abstract class BaseActivity extends CompatActivity implements ComponentManager {

    public volatile ActivityComponentManager hiltComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        // Injection runs once the context becomes available.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked read see a fully built manager. The second check
        // under the lock stops two threads from each creating one.
        if (hiltComponentManager == null) {
            synchronized (componentLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return hiltComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory instead of replacing it.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
