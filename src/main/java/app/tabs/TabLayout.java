package app.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Material's TabLayout whose tab clicks can be switched off, so the history tabs stay put while
 * a list is in select mode.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    public boolean disableClick;
    /** Whether the indicator spans the whole tab, as the indicator animators read it. */
    public boolean indicatorFullWidth = isTabIndicatorFullWidth();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableClick(boolean disableClick) {
        this.disableClick = disableClick;
    }

    @Override
    public void setTabIndicatorFullWidth(boolean fullWidth) {
        indicatorFullWidth = fullWidth;
        super.setTabIndicatorFullWidth(fullWidth);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch away from the tab views keeps them from being selected.
        return disableClick || super.onInterceptTouchEvent(event);
    }
}
