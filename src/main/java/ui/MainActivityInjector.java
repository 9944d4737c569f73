/*
 * Performs Hilt member injection of MainActivity the first time its context becomes available.
 */
package ui;

import android.content.Context;

import com.obmeria.qr.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class MainActivityInjector implements OnContextAvailableListener {
    public final BaseActivity activity;

    @Override
    public void onContextAvailable(Context context) {
        BaseActivity baseActivity = activity;
        // The injected flag keeps later callbacks from injecting again; the cast below requires
        // the activity to be a MainActivity.
        if (baseActivity.injected) {
            return;
        }
        baseActivity.injected = true;
        ((ActivityComponent) baseActivity.generatedComponent())
                .injectActivity((MainActivity) baseActivity);
    }

    public MainActivityInjector(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
