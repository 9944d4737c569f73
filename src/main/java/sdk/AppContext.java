package sdk;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.util.HashSet;

/** The Facebook SDK's settings: the logging behaviours and the app id. */
public final class AppContext {
    private AppContext() {}

    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>(FacebookSdk.getLoggingBehaviors());

    public static String appId() {
        return FacebookSdk.getApplicationId();
    }
}
