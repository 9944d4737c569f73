package scanning;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.barcode2.NativeDetectorParcel;
import app.loader.LifecycleCloseable;
import mlkit.impl.MlKitContext;

/** Creates barcode scanners. */
public final class BarcodeScanning {
  /** Barcode formats to look for: 0 is every format. */
  public static final int ALL_FORMATS = 0;

  /** The background thread the scanners decode on. */
  public static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "barcode-scanner");
    thread.setDaemon(true);
    return thread;
  });

  private BarcodeScanning() {}

  public static LifecycleCloseable createDetector() {
    NativeBarcodeDecoder decoder = new NativeBarcodeDecoder(
        MlKitContext.getInstance().getApplicationContext(), new NativeDetectorParcel(ALL_FORMATS, false));
    return new BarcodeScannerImpl(new cb.BarcodeScannerTask(decoder), EXECUTOR);
  }
}
