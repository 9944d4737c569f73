package view;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/** AndroidX ViewCompat's members that are private there: the animator map and its API 17 calls. */
public final class ViewCompat {
    private ViewCompat() {}

    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> viewPropertyAnimators = new WeakHashMap<>();

    public static final class LayoutSupport {
        private LayoutSupport() {}

        public static int getLayoutDirection(View view) {
            return view.getLayoutDirection();
        }

        public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }
}
