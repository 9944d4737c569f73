package mlkit.impl;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;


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
  public <T> Task<T> callAsync(
      Executor executor,
      final Callable<T> callable,
      CancellationToken cancellationToken) {
    Preconditions.checkState(activeCount.get() > 0);
    // An already-cancelled token gets a cancelled task, and the callable is never scheduled.
    if (cancellationToken.isCancellationRequested()) {
      return Tasks.forCanceled();
    }
    CancellationTokenSource cancelAction = new CancellationTokenSource();
    final TaskCompletionSource<T> source =
        new TaskCompletionSource<>(cancelAction.getToken());
    CancelAwareExecutor cancelAwareExecutor =
        new CancelAwareExecutor(executor, cancellationToken, cancelAction, source);
    // Callables run one at a time through serialExecutor, each on the executor given here. The
    // wrapper makes submit failures fail or cancel the returned task.
    serialExecutor.execute(
        cancelAwareExecutor,
        new TaskRunnable(this, cancellationToken, cancelAction, callable, source));

    // Completed by TaskRunnable, or by CancelAwareExecutor when submission throws.
    return source.getTask();
  }
}
