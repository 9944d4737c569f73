/*
 * Wraps a delegate Executor for one ManagedTask call, so a failure to hand off a job settles that
 * call's task instead of leaving it pending. The delegate's exception is still rethrown to the
 * caller.
 */
package mlkit.impl;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/** Executor that acknowledges cancellation and propagates exceptions to the task. */
public final class CancelAwareExecutor implements Executor {
  public final Executor delegate;
  public final CancellationToken token;
  public final CancellationTokenSource cancelAction;
  public final TaskCompletionSource completionSource;

  public CancelAwareExecutor(
      Executor delegate,
      CancellationToken token,
      CancellationTokenSource cancelAction,
      TaskCompletionSource completionSource) {
    this.delegate = delegate;
    this.token = token;
    this.cancelAction = cancelAction;
    this.completionSource = completionSource;
  }

  @Override
  public final void execute(Runnable command) {
    try {
      delegate.execute(command);
    } catch (RuntimeException e) {
      // A cancelled token cancels the source that backs the task's completion token, so the task
      // ends as cancelled rather than failed.
      if (token.isCancellationRequested()) {
        cancelAction.cancel();
      } else {
        completionSource.setException(e);
      }
      // Rethrown so SerialExecutor catches a RejectedExecutionException and moves on to its next
      // pending job.
      throw e;
    }
  }
}
