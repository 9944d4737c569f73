package cb;

import com.google.mlkit.common.MlKitException;

import com.obmeria.qr.scan.ScanResult;

import java.util.List;
import java.util.concurrent.Executor;

import mlkit.impl.TaskOperation;
import scanning.NativeBarcodeDecoder;
import vision.SearchQuery;

/** The barcode task: loads the native decoder once, then decodes one image per call. */
public class f_2 extends TaskOperation<List<ScanResult>, SearchQuery> {
  public final NativeBarcodeDecoder e;
  /** Whether the decoder loaded; set by TaskRunnable before the first call. */
  public boolean i;

  public f_2(NativeBarcodeDecoder decoder) {
    this.e = decoder;
  }

  @Override
  public synchronized List<ScanResult> execute(SearchQuery input) throws MlKitException {
    if (!i) {
      throw new MlKitException("The barcode scanning module is not available", MlKitException.UNAVAILABLE);
    }
    return e.a(input);
  }

  /** Drops one user; the last one releases the decoder on the task's queue. */
  public void unpin(Executor executor) {
    if (activeCount.decrementAndGet() == 0) {
      serialExecutor.execute(executor, () -> {
        synchronized (this) {
          e.d();
          i = false;
        }
        started.set(false);
      });
    }
  }
}
