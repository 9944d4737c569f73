package r7;

import android.os.Bundle;

/** The measurement event listener: an event's origin, name and parameters. */
public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle extras);
}
