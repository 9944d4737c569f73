package mlkit.impl;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

import r7.j3_2;
import r7.x4_2;
import r7.x6_2;

/** Listener that logs events without an origin as "_err" events with origin "auto". */
public class AnalyticsForwarder implements x6_2 {

  /**
   * Held as Object and cast to x4_2 at each use, so a logger of another type fails with
   * ClassCastException when an event arrives.
   */
  public final Object logger;

  public AnalyticsForwarder(Object logger) {
    this.logger = logger;
  }

  @Override
  public void a(String origin, String name, Bundle extras) {
    // TextUtils.isEmpty treats null and "" alike.
    if (!TextUtils.isEmpty(origin)) {
      Objects.requireNonNull((x4_2) logger);
      j3_2.i();
      throw null;
    }
    ((x4_2) logger).m("auto", "_err", extras);
  }
}
