package animation;

import com.google.android.material.animation.AnimationUtils;

/** Material's AnimationUtils.lerp. */
public final class MathUtils {
    private MathUtils() {}

    public static int lerp(int start, int end, float fraction) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
