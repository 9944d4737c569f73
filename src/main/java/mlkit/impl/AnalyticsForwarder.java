package mlkit.impl;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

import r7.MeasurementEventListener;
import r7.MeasurementEventLogger;
import r7.MeasurementState;

/** Listener that logs events without an origin as "_err" events with origin "auto". */
public class AnalyticsForwarder implements MeasurementEventListener {

  /**
   * Held as Object and cast to MeasurementEventLogger at each use, so a logger of another type fails with
   * ClassCastException when an event arrives.
   */
  public final Object logger;

  public AnalyticsForwarder(Object logger) {
    this.logger = logger;
  }

  @Override
  public void onEvent(String origin, String name, Bundle extras) {
    // TextUtils.isEmpty treats null and "" alike.
    if (!TextUtils.isEmpty(origin)) {
      Objects.requireNonNull((MeasurementEventLogger) logger);
      MeasurementState.check();
      throw null;
    }
    ((MeasurementEventLogger) logger).logEvent("auto", "_err", extras);
  }
}
