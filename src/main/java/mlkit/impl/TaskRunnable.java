package mlkit.impl;

import com.google.mlkit.common.MlKitException;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Runs a callable for a {@link ManagedTask} and passes its result or failure to the completion
 * source, unless the task was cancelled.
 */
public final class TaskRunnable implements Runnable {
  public final ManagedTask task;
  public final CancellationToken token;
  public final CancellationTokenSource cancelAction;
  public final Callable callable;
  public final TaskCompletionSource completionSource;

  public TaskRunnable(
      ManagedTask task,
      CancellationToken token,
      CancellationTokenSource cancelAction,
      Callable callable,
      TaskCompletionSource completionSource) {
    this.task = task;
    this.token = token;
    this.cancelAction = cancelAction;
    this.callable = callable;
    this.completionSource = completionSource;
  }

  @Override
  public final void run() {
    Objects.requireNonNull(task);

    // The token is checked before setup, before the call and after it. A cancel at any of these
    // points runs cancelAction instead of completing the task.
    if (token.isCancellationRequested()) {
      cancelAction.cancel();
      return;
    }
    try {
      Object result;
      try {
        // Initialize the task once, before its first call.
        if (!task.started.get()) {
          // Every task run here must be a cb.BarcodeScannerTask. Another ManagedTask subclass fails with
          // ClassCastException.
          cb.BarcodeScannerTask thisTask = (cb.BarcodeScannerTask) task;
          synchronized (thisTask) {
            thisTask.loaded = thisTask.decoder.load();
          }
          task.started.set(true);
        }
        if (token.isCancellationRequested()) {
          cancelAction.cancel();
          return;
        }
        result = callable.call();
      } catch (RuntimeException e) {
        // Runtime failures are wrapped as MlKitException with code INTERNAL, keeping the original
        // as cause.
        throw new MlKitException(
            "Internal error has occurred when executing ML Kit tasks", MlKitException.INTERNAL, e);
      }
      if (token.isCancellationRequested()) {
        cancelAction.cancel();
        return;
      }
      completionSource.setResult(result);
    } catch (Exception e) {
      // Checked exceptions reach the task unless the token was cancelled in the meantime.
      if (!token.isCancellationRequested()) {
        completionSource.setException(e);
      } else {
        cancelAction.cancel();
      }
    }
  }
}
