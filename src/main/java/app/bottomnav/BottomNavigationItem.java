package app.bottomnav;

import android.content.Context;

import navigation.BaseNavigationItemView;

/**
 * Supplies the bottom-navigation margin and item layout resources to the shared item view.
 */
public class BottomNavigationItem extends BaseNavigationItemView {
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
