package dd;

import android.content.Context;

import com.google.firebase.components.ComponentFactory;

import mlkit.impl.InstanceIdProvider;

/** Component factories. */
public final class ComponentFactories {
  /** Builds the InstanceIdProvider from the container's Context. */
  public static final ComponentFactory<InstanceIdProvider> INSTANCE_ID_PROVIDER =
      container -> new InstanceIdProvider(container.get(Context.class));

  private ComponentFactories() {}
}
