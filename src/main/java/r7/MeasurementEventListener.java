package r7;

import android.os.Bundle;

/** The measurement event listener: an event's origin, name and parameters. */
public interface x6_2 {
    void a(String origin, String name, Bundle extras);
}
