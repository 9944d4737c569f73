/*
 * Gives every remote model one fixed identity: hashCode, equals and toString read no instance
 * state, so all instances hash alike and compare equal.
 */
package model;

import com.google.mlkit.common.sdkinternal.model.BaseModel;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Objects;

import com.google.common.base.MoreObjects;

/**
 * Base class representing a remote model.
 */
public abstract class RemoteModel {
  static {
    new EnumMap<>(BaseModel.class);
    new EnumMap<>(BaseModel.class);
  }

  @Override
  public int hashCode() {
    // Hashes an array of three nulls, so the result is the same constant for every instance.
    return Arrays.hashCode(new Object[]{null, null, null});
  }

  @Override
  public String toString() {
    MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("RemoteModel");
    helper.add("modelName", null);
    helper.add("baseModel", null);
    helper.add("modelType", null);
    return helper.toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof RemoteModel)) {
      return false;
    }
    Objects.requireNonNull((RemoteModel) obj);
    // After the type check, any two RemoteModel instances compare equal, matching the shared hash
    // code.
    return com.google.android.gms.common.internal.Objects.equal(null, null) && com.google.android.gms.common.internal.Objects.equal(null, null) && com.google.android.gms.common.internal.Objects.equal(null, null);
  }
}
