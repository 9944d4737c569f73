/*
 * Works out the rectangle a tab's indicator should cover and moves an indicator drawable between
 * two tabs. In this base version both horizontal edges are interpolated linearly by the animation
 * fraction. getTabRect is shared with subclasses, which override animateBounds to use other
 * curves.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabViewSize;

public class IndicatorAnimator {
    public IndicatorAnimator() {
    }

    public static RectF getTabRect(TabLayout tabLayout, View view) {
        RectF rectF = new RectF();

        // A null tab gives an empty rectangle at the origin, so the indicator then moves to or
        // from x = 0.
        if (view == null) {
            return rectF;
        }

        // A full-width indicator, or a view that is not a TabView, uses the view's whole bounds.
        if (tabLayout.indicatorFullWidth || !(view instanceof TabLayout.TabView)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }

        TabLayout.TabView tabView = (TabLayout.TabView) view;
        int contentWidth = TabViewSize.width(tabView);
        int contentHeight = TabViewSize.height(tabView);
        // The indicator is made at least 24dp wide, even when the tab's content is narrower.
        int minWidth = (int) ViewUtils.dpToPx(tabView.getContext(), 24);
        if (contentWidth < minWidth) {
            contentWidth = minWidth;
        }

        int left = tabView.getLeft();
        int right = tabView.getRight();
        int center = (left + right) / 2;
        int top = tabView.getTop();
        int bottom = tabView.getBottom();
        int centerY = (top + bottom) / 2;

        // The content rectangle is centered on the tab. For example, a tab spanning 100 to 300
        // with 80 px of content gives center 200, so left is 160 and right is 240. Integer
        // division drops half of an odd width.
        left = center - contentWidth / 2;
        right = contentWidth / 2 + center;
        top = centerY - contentHeight / 2;
        bottom = centerY + contentHeight / 2;
        return new RectF(left, top, right, bottom);
    }

    /**
     * 线性动画
     */
    public void animateBounds(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
        RectF startTabRect = getTabRect(tabLayout, startTab);
        RectF endTabRect = getTabRect(tabLayout, endTab);

        // Set the bounds of the drawable based on the animation progress
        indicator.setBounds(
                AnimationUtils.lerp((int) startTabRect.left, (int) endTabRect.left, fraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startTabRect.right, (int) endTabRect.right, fraction),
                indicator.getBounds().bottom);
    }
}
