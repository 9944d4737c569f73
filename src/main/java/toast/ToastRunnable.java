package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast of a string resource; posted to the main looper by callers on other threads.
 */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final int textRes;

    public ToastRunnable(Context context, int textRes) {
        this.context = context;
        this.textRes = textRes;
    }

    @Override
    public void run() {
        Toast.makeText(context, context.getResources().getText(textRes), Toast.LENGTH_SHORT).show();
    }
}
