package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Holds the one toast the app reuses, and small helpers its callers share.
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

    public static NavController navController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}
