package mlkit.impl;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.UUID;

/** Provides a random instance id that is kept in shared preferences. */
public class InstanceIdProvider {

  public static final Component<?> COMPONENT;

  static {
    // The component depends on MlKitContext and Context.
    Component.Builder builder = Component.builder(InstanceIdProvider.class);
    builder.add(Dependency.required(MlKitContext.class));
    builder.add(Dependency.required(Context.class));
    builder.factory(dd.ComponentFactories.INSTANCE_ID_PROVIDER);
    COMPONENT = builder.build();
  }

  private static final String PREFS_NAME = "com.google.mlkit.internal";

  private static final String KEY_ML_SDK_INSTANCE_ID = "ml_sdk_instance_id";

  public final Context context;

  public InstanceIdProvider(Context context) {
    this.context = context;
  }

  /**
   * Returns the current uuid, or creates a new one if it has not been used.
   *
   * @return The instance id.
   */
  public synchronized String getOrCreateInstanceId() {
    // synchronized stops two calls on this object from both creating an id. Separate
    // InstanceIdProvider objects do not share this lock.
    String oldId =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_ML_SDK_INSTANCE_ID, null);
    if (oldId != null) {
      return oldId;
    }
    String newId = UUID.randomUUID().toString();
    // apply() writes to disk asynchronously, but SharedPreferences updates its in-memory copy at
    // once, so a later read in this process sees newId.
    context
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .edit()
        .putString(KEY_ML_SDK_INSTANCE_ID, newId)
        .apply();

    return newId;
  }
}
