package mlkit.impl;

import i6.z0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import u7.a0_2;

/** Base for tasks whose callables run one at a time with cancellation support. */
public abstract class ManagedTask {

  public final AtomicInteger activeCount = new AtomicInteger(0);
  public final AtomicBoolean started = new AtomicBoolean(false);

  public final SerialExecutor serialExecutor =
      new SerialExecutor();

  /**
   * Creates a new task that can be cancelled through the given token.
   *
   * @param executor the executor to use to start the computation
   * @param callable the computation
   * @param cancellationToken the token that cancels the computation
   * @param <T> the result type
   * @return the task to wait for
   */
  public <T> u7.g_2<T> callAsync(
      Executor executor,
      final Callable<T> callable,
      u7.o_2 cancellationToken) {
    w6.o_2.j(activeCount.get() > 0);
    // An already-cancelled token gets a fresh a0_2 task after t() is called on it, and the
    // callable is never scheduled.
    if (cancellationToken.a()) {
      a0_2<T> task = new a0_2<>();
      task.t();
      return task;
    }
    z0_2 cancelAction = new z0_2(7);
    final u7.h_2 source =
        new u7.h_2<>((u7.o_2) cancelAction.w);
    CancelAwareExecutor cancelAwareExecutor =
        new CancelAwareExecutor(executor, cancellationToken, cancelAction, source);
    // Callables run one at a time through serialExecutor, each on the executor given here. The
    // wrapper makes submit failures fail or cancel the returned task.
    serialExecutor.execute(
        cancelAwareExecutor,
        new TaskRunnable(this, cancellationToken, cancelAction, callable, source));

    // Completed by TaskRunnable, or by CancelAwareExecutor when submission throws.
    return source.a;
  }
}
