package mlkit.impl;

import com.google.mlkit.common.MlKitException;

/** Operation that a managed task runs on an input. */
public abstract class TaskOperation<T, S extends TaskInput> extends ManagedTask {

  /** Runs the operation on the given input. */
  public abstract T execute(S input) throws MlKitException;
}
