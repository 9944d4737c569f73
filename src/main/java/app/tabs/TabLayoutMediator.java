/*
 * Keeps a TabLayout and a ViewPager2 in step with each other. attach() takes the pager's adapter
 * and registers three things: a page callback that moves the tab indicator and selection, a tab
 * listener that scrolls the pager, and an adapter observer that rebuilds the tabs. It then builds
 * the tabs, letting the strategy configure each new one. attach must run after the pager has its
 * adapter.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

public final class TabLayoutMediator {

    public  final  TabLayout tabLayout;
    public  final ViewPager2 viewPager;
    public final TabConfigurationStrategy strategy;
    /**
     * Set by attach. Before that it is null, and populateTabs then only clears the tabs.
     */
    public RecyclerView.Adapter<?> adapter;
    public boolean attached;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager,  TabConfigurationStrategy tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = tabConfigurationStrategy;
    }

    public void populateTabs() {
        // Tabs are cleared first so that repeated rebuilds do not add duplicates.
        this.tabLayout.removeAllTabs();
        if (this.adapter != null) {
            int adapterCount = this.adapter.getItemCount();
            for(int i = 0; i < adapterCount; ++i) {
                TabLayout.Tab tab = this.tabLayout.newTab();
                // The strategy gives each tab its title.
                this.strategy.onConfigureTab(tab, i);
                // false: tabs are not selected as they are added. A single selection is made below
                // instead.
                this.tabLayout.addTab(tab, false);
            }

            if (adapterCount > 0) {
                int lastItem = this.tabLayout.getTabCount() - 1;
                // The index is clamped to the last tab in case the pager points past a list that
                // has shrunk. For example, current item 5 with 3 tabs selects tab 2.
                int currentItem = Math.min(this.viewPager.getCurrentItem(), lastItem);
                if (currentItem != this.tabLayout.getSelectedTabPosition()) {
                    this.tabLayout.selectTab(this.tabLayout.getTabAt(currentItem));
                }
            }

        }
    }

    /**
     * Links the tabs to the pager: both follow each other, and the tabs are rebuilt whenever the
     * pager's adapter changes.
     */
    public void attach() {
        this.adapter = this.viewPager.getAdapter();
        if (this.adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        this.attached = true;
        this.viewPager.registerOnPageChangeCallback(new TabLayoutOnPageChangeCallback(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(this.viewPager, true));
        this.adapter.registerAdapterDataObserver(new AdapterChangeObserver());
        // Tabs are built only after the observer is registered, so any later data-set change
        // triggers a rebuild.
        populateTabs();
        // Moves the indicator straight onto the current page, with no scroll offset.
        this.tabLayout.setScrollPosition(this.viewPager.getCurrentItem(), 0f, true);
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    /**
     * Only onChanged is overridden. The range-change callbacks keep their default empty bodies, so
     * only a full data-set change rebuilds the tabs.
     */
    public class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            TabLayoutMediator.this.populateTabs();
        }
    }

    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        public final ViewPager2 viewPager;
        public final boolean smoothScroll;

        public ViewPagerOnTabSelectedListener(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Selecting a tab moves the pager to the same index. attach passes true here, so the
            // pager scrolls smoothly.
            this.viewPager.setCurrentItem(tab.getPosition(), this.smoothScroll);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    public static class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * The tab layout is held weakly, so this callback alone does not keep it alive. Every use
         * therefore checks for null.
         */
        public final WeakReference<TabLayout> tabLayoutRef;
        public int scrollState;
        public int previousScrollState;

        public TabLayoutOnPageChangeCallback(TabLayout tabLayout) {
            this.tabLayoutRef = new WeakReference<>(tabLayout);
            this.scrollState = ViewPager2.SCROLL_STATE_IDLE;
            this.previousScrollState = ViewPager2.SCROLL_STATE_IDLE;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The previous state tells a user drag apart from a programmatic jump, which goes from
            // idle straight to settling.
            this.previousScrollState = this.scrollState;
            this.scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = this.tabLayoutRef.get();
            if (tabLayout != null) {
                int scrollState = this.scrollState;
                // Both flags are true during a drag or after a settle that started from a drag.
                // Both are false when settling starts straight from idle. For example, if the
                // previous state was dragging and the state is now settling, the previous state is
                // not idle and is dragging, so both flags are true.
                tabLayout.setScrollPosition(position, positionOffset, scrollState != ViewPager2.SCROLL_STATE_SETTLING || this.previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING, scrollState != ViewPager2.SCROLL_STATE_SETTLING || this.previousScrollState != ViewPager2.SCROLL_STATE_IDLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = this.tabLayoutRef.get();
            // Skips pages that are already selected and positions with no tab yet, for instance
            // before the tabs are rebuilt.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                int scrollState = this.scrollState;
                // True when idle, or when settling straight from idle. False while dragging or
                // while settling after a drag.
                boolean updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE || scrollState == ViewPager2.SCROLL_STATE_SETTLING && this.previousScrollState == ViewPager2.SCROLL_STATE_IDLE;
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
            }

        }
    }
}
