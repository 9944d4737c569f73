/*
 * Holds the root of the fragment_history layout together with five of its child views, found by
 * id. inflate creates the layout and hands the root to bind, which does the lookups. The private
 * constructor means instances only come from these two static methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.tabs.TabLayout;

import com.obmeria.qr.R;

/**
 * View binding of fragment_history, in the form the view-binding generator writes.
 */
public final class HistoryBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout adBannerLay;
    public final ImageView historyDelete;
    public final ImageView historyMultipleSelection;
    public final TabLayout historyTab;
    public final ViewPager2 historyViewPager;

    private HistoryBinding(View rootView, FrameLayout adBannerLay, ImageView historyDelete,
                           ImageView historyMultipleSelection, TabLayout historyTab, ViewPager2 historyViewPager) {
        this.rootView = rootView;
        this.adBannerLay = adBannerLay;
        this.historyDelete = historyDelete;
        this.historyMultipleSelection = historyMultipleSelection;
        this.historyTab = historyTab;
        this.historyViewPager = historyViewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent supply the root's layout params without
        // adding it. The root is only added below, so a null parent together with attachToParent
        // true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each field takes whatever findViewById returns, so an id missing from the root's layout
     * leaves that field null instead of failing here.
     */
    public static HistoryBinding bind(View rootView) {
        return new HistoryBinding(rootView,
                rootView.findViewById(R.id.ad_banner_lay),
                rootView.findViewById(R.id.history_delete),
                rootView.findViewById(R.id.history_multiple_selection),
                rootView.findViewById(R.id.history_tab),
                rootView.findViewById(R.id.history_view_pager));
    }
}
