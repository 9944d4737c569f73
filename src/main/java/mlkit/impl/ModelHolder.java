package mlkit.impl;

import com.google.firebase.inject.Provider;

/**
 * Wraps a single Provider source, fixed at construction.
 */
public class ModelHolder {

  public final Provider source;

  public ModelHolder(Provider source) {
    this.source = source;
  }
}
