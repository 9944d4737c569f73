package util;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Material's ViewUtils window-insets listener and the relative padding it is handed. */
public final class DisplayUtils {
    private DisplayUtils() {}

    public interface InsetsListener {
        WindowInsetsCompat apply(View view, WindowInsetsCompat insets, PaddingValues relativePadding);
    }

    /** Padding as start (left), top, end (right) and bottom. */
    public static final class PaddingValues {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
