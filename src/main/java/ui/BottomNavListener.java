/*
 * Restyles the bottom navigation bar on each navigation change: on the destination whose label
 * matches the scan QR code string it uses one background and makes every menu item uncheckable,
 * elsewhere it uses the other background and makes them checkable again.
 */
package ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obmeria.qr.MainActivity;
import com.obmeria.qr.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;
    public final BottomNavigationView bottomNav;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        Activity activity = this.activity;
        BottomNavigationView bottomNav = this.bottomNav;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // areEqual treats a null label as unequal, so a destination without a label takes the else
        // branch.
        if (Intrinsics.areEqual(destination.getLabel(), activity.getString(R.string.scan_qr_code))) {
            bottomNav.setBackgroundResource(R.drawable.ic_bottom_bg1);
            Menu menu = bottomNav.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "menu");
            int index = 0;
            while (true) {
                // Checks size on every pass, so an empty menu skips the loop.
                if (!(index < menu.size())) {
                    break;
                }
                MenuItem item = menu.getItem(index++);
                if (item != null) {
                    item.setCheckable(false);
                } else {
                    // A null item for an index below size is reported as
                    // IndexOutOfBoundsException.
                    throw new IndexOutOfBoundsException();
                }
            }
        } else {
            bottomNav.setBackgroundResource(R.drawable.ic_bottom_bg);
            Menu menu = bottomNav.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "menu");
            int index = 0;
            while (true) {
                if (!(index < menu.size())) {
                    break;
                }
                MenuItem item = menu.getItem(index++);
                if (item != null) {
                    item.setCheckable(true);
                } else {
                    throw new IndexOutOfBoundsException();
                }
            }
        }
        // Requests a redraw so the new background and checkable states appear.
        bottomNav.invalidate();
    }

    /**
     * Holds the activity for string lookup and the bar it restyles.
     */
    public BottomNavListener(MainActivity activity, BottomNavigationView bottomNavigationView) {
        this.activity = activity;
        bottomNav = bottomNavigationView;
    }
}
