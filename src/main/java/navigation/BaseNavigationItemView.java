package navigation;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

/** Material's NavigationBarItemView, the item view shared by the navigation bars. */
public abstract class BaseNavigationItemView extends NavigationBarItemView {
    public BaseNavigationItemView(Context context) {
        super(context);
    }
}
