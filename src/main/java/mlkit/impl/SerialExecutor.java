package mlkit.impl;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs submitted runnables one at a time in submission order, each on the {@link Executor} it was
 * submitted with.
 */
public class SerialExecutor {
  public final Object lock = new Object();
  // Jobs that need to be run on an executor
  public final Queue pending = new ArrayDeque();
  public final AtomicReference runningThread = new AtomicReference();
  public boolean running;

  /**
   * Executes runnable on the executor serially.
   *
   * @param executor the executor that we are submitting the runnable to
   * @param runnable the runnable that we want to run
   */
  public void execute(final Executor executor, final Runnable runnable) {
    synchronized (lock) {
      // running is set under lock, so only one caller starts a run. Later runnables queue with
      // their own executor.
      if (running) {
        pending.add(new PendingTask(executor, runnable));

        return;
      }
      running = true;
    }
    // Submitted outside lock, so executor.execute never runs while the lock is held.
    Runnable action =
        new SerialTaskRunnable(this, runnable);
    try {
      executor.execute(action);
    } catch (RejectedExecutionException rejection) {
      // A rejected runnable is dropped and the queue moves on. Without this, running would stay
      // true and nothing would start again.
      scheduleNext();
    }
  }

  public final void scheduleNext() {
    PendingTask nextTask;
    synchronized (lock) {
      // running is cleared only under lock with an empty queue, so execute() cannot enqueue a task
      // that nobody picks up.
      if (pending.isEmpty()) {
        running = false;

        return;
      }
      nextTask = (PendingTask) pending.remove();
    }
    executeNow(nextTask.executor, nextTask.runnable);
  }

  public final void executeNow(final Executor executor, final Runnable runnable) {
    Runnable runnableWrapper =
        new SerialTaskRunnable(this, runnable);
    try {
      executor.execute(runnableWrapper);
    } catch (RejectedExecutionException rejection) {
      scheduleNext();
    }
  }
}
