package crash;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

/**
 * The Facebook SDK's CrashHandler, whose members the SDK keeps private: the installed handler
 * saves a crash that involves the SDK as a report, then hands the crash to the previous handler.
 */
public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = UncaughtHandler.class.getCanonicalName();
    public static final Companion Companion = new Companion();
    public static UncaughtHandler instance;

    public final Thread.UncaughtExceptionHandler previousHandler;

    public UncaughtHandler(Thread.UncaughtExceptionHandler previousHandler, Object marker) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (InstrumentUtility.isSDKRelatedException(throwable)) {
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashReport).save();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    public static final class Companion {
        /** Sends the saved crash reports; the SDK does this itself when its crash handler is on. */
        public void sendPendingReports() {}
    }
}
