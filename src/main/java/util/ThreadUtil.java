package util;

import com.facebook.internal.instrument.InstrumentUtility;

/** The Facebook SDK's InstrumentUtility.isSDKRelatedThread: whether a thread runs SDK code. */
public final class ThreadUtil {
    private ThreadUtil() {}

    public static boolean isMainThread(Thread thread) {
        return InstrumentUtility.isSDKRelatedThread(thread);
    }
}
