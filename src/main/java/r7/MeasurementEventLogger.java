package r7;

import android.os.Bundle;

/** The measurement event logger. */
public interface MeasurementEventLogger {
    void logEvent(String origin, String name, Bundle extras);
}
