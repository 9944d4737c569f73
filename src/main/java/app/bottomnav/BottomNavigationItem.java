/*
 * A bottom navigation item view that gives the base navigation item view the design library's
 * bottom-navigation item layout and default margin dimension.
 */
package app.bottomnav;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

public class BottomNavigationItem extends NavigationBarItemView {
  public BottomNavigationItem(Context context) {
    super(context);
  }

  @Override
  public int getItemDefaultMarginResId() {
    return com.obmeria.qr.R.dimen.design_bottom_navigation_margin;
  }

  @Override
  public int getItemLayoutResId() {
    return com.obmeria.qr.R.layout.design_bottom_navigation_item;
  }
}
