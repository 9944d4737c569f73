package mlkit.impl;

import com.google.mlkit.common.MlKitException;

import i6.z0_2;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Runs a callable for a {@link ManagedTask} and passes its result or failure to the completion
 * source, unless the task was cancelled.
 */
public final class TaskRunnable implements Runnable {
  public final ManagedTask task;
  public final u7.o_2 token;
  public final z0_2 cancelAction;
  public final Callable callable;
  public final u7.h_2 completionSource;

  public TaskRunnable(
      ManagedTask task,
      u7.o_2 token,
      z0_2 cancelAction,
      Callable callable,
      u7.h_2 completionSource) {
    this.task = task;
    this.token = token;
    this.cancelAction = cancelAction;
    this.callable = callable;
    this.completionSource = completionSource;
  }

  @Override
  public final void run() {
    ManagedTask task = this.task;
    u7.o_2 token = this.token;
    z0_2 cancelAction = this.cancelAction;
    Callable callable = this.callable;
    u7.h_2 completionSource = this.completionSource;
    Objects.requireNonNull(task);

    // The token is checked before setup, before the call and after it. A cancel at any of these
    // points runs cancelAction instead of completing the task.
    if (token.a()) {
      cancelAction.a();
      return;
    }
    try {
      Object result;
      try {
        // Initialize the task once, before its first call.
        if (!task.started.get()) {
          // Every task run here must be a cb.f_2. Another ManagedTask subclass fails with
          // ClassCastException.
          cb.f_2 thisTask = (cb.f_2) task;
          synchronized (thisTask) {
            thisTask.i = thisTask.e.c();
          }
          task.started.set(true);
        }
        if (token.a()) {
          cancelAction.a();
          return;
        }
        result = callable.call();
      } catch (RuntimeException e) {
        // Runtime failures are wrapped as MlKitException with code 13, keeping the original as
        // cause.
        throw new MlKitException(
            "Internal error has occurred when executing ML Kit tasks", 13, e);
      }
      if (token.a()) {
        cancelAction.a();
        return;
      }
      completionSource.a.s(result);
    } catch (Exception e) {
      // Checked exceptions reach the task unless the token was cancelled in the meantime.
      if (!token.a()) {
        completionSource.a.r(e);
      } else {
        cancelAction.a();
      }
    }
  }
}
