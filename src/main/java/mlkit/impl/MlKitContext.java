/*
 * Looks up ML Kit dependencies by class in a component container, through a single static instance
 * guarded by LOCK.
 */
package mlkit.impl;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

/** Holds the component container that supplies ML Kit dependencies. */
public class MlKitContext {

  public com.google.firebase.components.ComponentContainer componentContainer;

  public <T> T get(Class<T> clazz) {
    // Lookups fail once the static instance points to another object or to null.
    Preconditions.checkState(instance == this, "MlKitContext has been deleted");
    Objects.requireNonNull(componentContainer, "null reference");
    return componentContainer.get(clazz);
  }

  public Context getApplicationContext() {
    return get(Context.class);
  }


  public static MlKitContext instance;

  public static MlKitContext getInstance() {
    // The static instance is read under LOCK, so getInstance sees a consistent value.
    synchronized (LOCK) {
      Preconditions.checkState(
          instance != null, "MlKitContext has not been initialized");

      MlKitContext context = instance;
      Objects.requireNonNull(context, "null reference");
      return context;
    }
  }

  public static final Object LOCK = new Object();
}
