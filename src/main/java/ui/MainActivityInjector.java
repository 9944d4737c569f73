package ui;

import android.content.Context;

import com.obmeria.qr.MainActivity;

import contextaware.ContextAvailableListener;

public class MainActivityInjector implements ContextAvailableListener {
    public final BaseActivity activity;

    @Override
    public void onContextAvailable(Context context) {
        BaseActivity baseActivity = activity;
        // The injected flag limits injection to one run, even if the context becomes available
        // again. The cast throws unless the activity is a MainActivity.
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
