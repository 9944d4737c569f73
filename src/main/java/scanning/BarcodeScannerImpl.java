/*
 * Gives one scanner handle over a shared barcode task and enqueues each image's decode on the
 * given executor. The handle refuses new work once it is closed, and its close runs at most once.
 * Closing cancels the token shared by every call it has queued, then hands the task back through
 * unpin.
 */
package scanning;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import com.obmeria.qr.scan.ScanResult;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.loader.LifecycleCloseable;
import vision.InputImage;

/** The barcode scanner: runs the barcode task for each image on the task's serial queue. */
public final class BarcodeScannerImpl implements LifecycleCloseable {
  public final cb.BarcodeScannerTask task;
  public final Executor executor;
  /**
   * Set by the first close; process reads it to refuse work, and close reads it to run only once.
   */
  public final AtomicBoolean closed = new AtomicBoolean(false);
  /**
   * One token is passed to every queued call, so a single cancel in close reaches all of them.
   */
  public final CancellationTokenSource cancellation = new CancellationTokenSource();

  public BarcodeScannerImpl(cb.BarcodeScannerTask task, Executor executor) {
    this.task = task;
    this.executor = executor;
    // Counts this scanner as a user of the shared task; close gives it back through task.unpin.
    task.activeCount.incrementAndGet();
  }

  @Override
  public Task<List<ScanResult>> process(InputImage input) {
    if (closed.get()) {
      // After close, returns a Task that has already failed with UNAVAILABLE rather than queuing
      // work.
      return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
    }
    return task.callAsync(executor, () -> task.execute(input), cancellation.getToken());
  }

  @Override
  public void close() {
    // getAndSet lets only the first of several close calls, even ones made at the same time,
    // cancel and unpin.
    if (closed.getAndSet(true)) {
      return;
    }
    cancellation.cancel();
    task.unpin(executor);
  }
}
