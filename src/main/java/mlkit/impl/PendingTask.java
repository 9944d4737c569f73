package mlkit.impl;

import java.util.concurrent.Executor;

/** A runnable waiting in {@link SerialExecutor}'s queue, with the executor it is to run on. */
public final class PendingTask {
  public final Executor executor;
  public final Runnable runnable;

  public PendingTask(Executor executor, Runnable runnable) {
    this.executor = executor;
    this.runnable = runnable;
  }
}
