package mlkit.impl;

import i6.z0_2;

import java.util.concurrent.Executor;

/** Executor that acknowledges cancellation and propagates exceptions to the task. */
public final class CancelAwareExecutor implements Executor {
  public final Executor delegate;
  public final u7.o_2 token;
  public final z0_2 cancelAction;
  public final u7.h_2 completionSource;

  public CancelAwareExecutor(
      Executor delegate,
      u7.o_2 token,
      z0_2 cancelAction,
      u7.h_2 completionSource) {
    this.delegate = delegate;
    this.token = token;
    this.cancelAction = cancelAction;
    this.completionSource = completionSource;
  }

  @Override
  public final void execute(Runnable command) {
    Executor delegate = this.delegate;
    u7.o_2 token = this.token;
    z0_2 cancelAction = this.cancelAction;
    u7.h_2 completionSource = this.completionSource;
    // A delegate that throws on submit fails the task, or cancels it if the token is set. The
    // rethrow lets SerialExecutor catch RejectedExecutionException and move on.
    try {
      delegate.execute(command);
    } catch (RuntimeException e) {
      if (token.a()) {
        cancelAction.a();
      } else {
        completionSource.a.r(e);
      }
      throw e;
    }
  }
}
