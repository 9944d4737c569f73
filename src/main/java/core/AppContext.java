package core;

import android.content.Context;

import com.facebook.FacebookSdk;

/** The Facebook SDK's application context. */
public final class AppContext {
    private AppContext() {}

    public static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }
}
