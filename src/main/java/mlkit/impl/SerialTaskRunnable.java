/*
 * Runs one SerialExecutor job, then asks the executor to start the next queued job.
 */
package mlkit.impl;

public final class SerialTaskRunnable implements Runnable {
  public final SerialExecutor executor;
  public final Runnable task;

  public SerialTaskRunnable(SerialExecutor executor, Runnable task) {
    this.executor = executor;
    this.task = task;
  }

  @Override
  public final void run() {
    // Fails if another job from the same executor is still marked as running.
    com.google.android.gms.common.internal.Preconditions.checkState(executor.runningThread.getAndSet(Thread.currentThread()) == null);
    try {
      task.run();
    } catch (Throwable throwable) {
      // Even when the job throws, the running mark is cleared and the queue is advanced, so later
      // jobs are not stranded.
      try {
        executor.runningThread.set(null);
        executor.scheduleNext();
      } catch (Throwable ignored) {
        // The original failure is rethrown below.
      }
      throw throwable;
    }
    executor.runningThread.set(null);
    executor.scheduleNext();
  }
}
