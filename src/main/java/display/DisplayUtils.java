package display;

import android.content.Context;

import com.google.android.material.internal.ViewUtils;

/** Material's ViewUtils.dpToPx. */
public final class DisplayUtils {
    private DisplayUtils() {}

    public static float dpToPx(Context context, int dp) {
        return ViewUtils.dpToPx(context, dp);
    }
}
