package mlkit.impl;

/**
 * Wraps a single ea.b_2 source, fixed at construction.
 */
public class ModelHolder {

  public final ea.b_2 source;

  public ModelHolder(ea.b_2 source) {
    this.source = source;
  }
}
