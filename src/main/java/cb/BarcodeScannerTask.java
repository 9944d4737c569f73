package cb;

import com.google.mlkit.common.MlKitException;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger;
import com.google.common.collect.ImmutableList;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkk;
import com.obmeria.qr.scan.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.barcode2.AggregationTask;
import app.barcode2.UsageLoggerFactory;
import app.barcode2.LogEventKey;
import app.barcode2.DetectorHolder;
import app.barcode2.EventSettings;
import app.barcode2.DetectorOptions;
import app.model.InitializableModel;
import app.request.RequestHolder;
import holders.FiveValues;
import mlkit.impl.TaskOperation;
import scanning.NativeBarcodeDecoder;
import vision.InputImage;

/** The barcode task: loads the native decoder once, then decodes one image per call. */
public class BarcodeScannerTask extends TaskOperation<List<ScanResult>, InputImage> {
  public final NativeBarcodeDecoder decoder;
  /** Whether the decoder loaded; set by TaskRunnable before the first call. */
  public boolean loaded;
  /** The usage loggers, one per log settings. */
  public static final UsageLoggerFactory LOGGERS = new UsageLoggerFactory();
  /** This scanner's usage log: protobuf, on. */
  public static final EventSettings LOG_SETTINGS = new EventSettings("barcode-scanning", 1, true);
  /** Whether the next decode is the first since the decoder loaded. */
  public boolean coldCall = true;

  public BarcodeScannerTask(NativeBarcodeDecoder decoder) {
    this.decoder = decoder;
  }

  @Override
  public synchronized List<ScanResult> execute(InputImage input) throws MlKitException {
    if (!loaded) {
      throw new MlKitException("The barcode scanning module is not available", MlKitException.UNAVAILABLE);
    }
    long start = SystemClock.elapsedRealtime();
    List<ScanResult> results = decoder.detect(input);
    logDecode(SystemClock.elapsedRealtime() - start, results);
    return results;
  }

  /** Hands one decode's latency to the usage logger, keyed by its outcome, options and findings. */
  void logDecode(long latencyMillis, List<ScanResult> results) {
    List<Integer> formats = new ArrayList<>();
    List<Integer> valueTypes = new ArrayList<>();
    for (ScanResult result : results) {
      formats.add(result.getFormat());
      valueTypes.add(result.getValueType());
    }
    DetectorHolder detector = new DetectorHolder();
    detector.formats = ImmutableList.copyOf(Collections.singletonList(decoder.options.formats));
    FiveValues key = new FiveValues();
    key.first = zzkj.NO_ERROR;
    key.second = coldCall;
    key.third = new DetectorOptions(detector);
    key.fourth = ImmutableList.copyOf(formats);
    key.fifth = ImmutableList.copyOf(valueTypes);
    coldCall = false;
    UsageLogger logger = (UsageLogger) LOGGERS.get(LOG_SETTINGS);
    logger.executor.execute(new AggregationTask(logger, zzkk.AGGREGATED_ON_DEVICE_BARCODE_DETECTION,
        new LogEventKey(key), latencyMillis, new RequestHolder(new InitializableModel(false))));
  }

  /** Drops one user; the last one releases the decoder on the task's queue. */
  public void unpin(Executor executor) {
    if (activeCount.decrementAndGet() == 0) {
      serialExecutor.execute(executor, () -> {
        synchronized (this) {
          decoder.release();
          loaded = false;
          coldCall = true;
        }
        started.set(false);
      });
    }
  }
}
