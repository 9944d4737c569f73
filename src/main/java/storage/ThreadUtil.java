package storage;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

/** The Facebook SDK's instrument report directory. */
public final class ThreadUtil {
    private ThreadUtil() {}

    public static File reportDirectory() {
        return InstrumentUtility.getInstrumentReportDir();
    }
}
