package scanner.ui;

import androidx.lifecycle.c0_2;

import ui2.BaseActivity;

/**
 * Base activity that creates its Hilt component lazily and injects itself as a
 * {@code WeblinkActivity} once a context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements rc.b_2 {

  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * Registered in the constructor, so injection happens on the first context callback.
   */
  public InjectableActivity() {
    m(new WeblinkContextListener(this));
  }

  @Override
  public final Object f() {
    // Double-checked locking. componentManager is volatile, so other threads see a fully built
    // instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }
    return componentManager.f();
  }

  @Override
  public c0_2.b_2 o() {
    return pc.a_2.a(this, super.o());
  }
}
