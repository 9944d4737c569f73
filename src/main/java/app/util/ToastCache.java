package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Holds the one toast the app reuses.
 */
public final class ToastCache {
    public static Toast toast;

    /**
     * Shows text in the shared toast, replacing what it showed.
     */
    public static void show(Context context, CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
