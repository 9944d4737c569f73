package r7;

import android.os.Bundle;

/** The measurement event logger. */
public interface x4_2 {
    void m(String origin, String name, Bundle extras);
}
