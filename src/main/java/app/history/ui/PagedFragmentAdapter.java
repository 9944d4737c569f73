/*
 * ViewPager2 adapter that serves pages from a fixed list. For each position it returns the list's
 * element at that index as the page's fragment, and its item count is the list's size.
 */
package app.history.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class PagedFragmentAdapter<T> extends FragmentStateAdapter {
    public final List<T> fragments;

    public PagedFragmentAdapter(FragmentManager fm, Lifecycle lifecycle, List<? extends T> fragments) {
        super(fm, lifecycle);
        this.fragments = (List<T>) fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each element must be a Fragment or this cast throws. The stored instance is returned as
        // it is, not a newly built one.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
