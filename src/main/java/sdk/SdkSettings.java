package sdk;

import com.facebook.FacebookSdk;

/** The Facebook SDK's automatic app event logging setting. */
public final class SdkSettings {
    private SdkSettings() {}

    public static boolean isAutoLogEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }
}
