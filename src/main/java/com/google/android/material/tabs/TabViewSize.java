package com.google.android.material.tabs;

/** The size of a tab view's content (text or icon), which Material keeps to its own package. */
public final class TabViewSize {
    private TabViewSize() {}

    public static int width(TabLayout.TabView tabView) {
        return tabView.getContentWidth();
    }

    public static int height(TabLayout.TabView tabView) {
        return tabView.getContentHeight();
    }
}
