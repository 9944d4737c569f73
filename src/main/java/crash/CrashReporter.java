package crash;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/** The Facebook SDK's CrashShieldHandler. */
public final class CrashReporter {
    private CrashReporter() {}

    public static boolean isObjectCrashing(Object object) {
        return CrashShieldHandler.isObjectCrashing(object);
    }

    public static void handleThrowable(Throwable throwable, Object object) {
        CrashShieldHandler.handleThrowable(throwable, object);
    }
}
