package dd;

import android.content.Context;

import com.google.firebase.components.ComponentFactory;

import mlkit.impl.InstanceIdProvider;

/** Component factories. */
public final class j_2 {
  /** Builds the InstanceIdProvider from the container's Context. */
  public static final ComponentFactory<InstanceIdProvider> C =
      container -> new InstanceIdProvider(container.get(Context.class));

  private j_2() {}
}
