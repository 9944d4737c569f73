/*
 * Moves a tab indicator between two tabs on curves instead of in a straight line. One edge of the
 * indicator follows a cosine ease-in and the other a sine ease-out, so the indicator stretches
 * toward the target tab and then contracts. Its top and bottom are left unchanged.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;

public class EasedIndicatorAnimator extends IndicatorAnimator {
    public EasedIndicatorAnimator() {
    }

    /**
     * 非线性动画
     */
    @Override
    public void animateBounds(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
        // Get start and end positions of the tab strip
        RectF startTabRect = getTabRect(tabLayout, startTab);
        RectF endTabRect = getTabRect(tabLayout, endTab);

        float left, right;
        // Moving right, the left edge eases in (starts slowly) while the right edge eases out
        // (starts fast), so the right edge leads. Moving left, the curves swap so the left edge
        // leads. For example, at fraction 0.5 the leading edge is about 0.707 of the way and the
        // trailing edge about 0.293.
        boolean leftToRight = startTabRect.left < endTabRect.left;
        if (leftToRight) {
            left = easeIn(fraction);
            right = (float) Math.sin(fraction * Math.PI / 2.0);
        } else {
            left = (float) Math.sin(fraction * Math.PI / 2.0);
            right = easeIn(fraction);
        }

        // Set the bounds of the drawable based on the animation progress
        indicator.setBounds(
                AnimationUtils.lerp((int) startTabRect.left, (int) endTabRect.left, left),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startTabRect.right, (int) endTabRect.right, right),
                indicator.getBounds().bottom);
    }

    public static float easeIn(float fraction) {
        // Rises from 0 at fraction 0 to 1 at fraction 1. At 0.5 it is 1 - cos(π/4), about 0.293.
        return (float) (1.0 - Math.cos(fraction * Math.PI / 2.0));
    }
}
