/*
 * Window-insets callback for a bottom navigation bar. It grows the bar's padding by the system
 * window insets so that its content stays clear of the system bars at the bottom and the sides.
 */
package app.bottomnav;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.ViewUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class BottomPaddingInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
  public BottomPaddingInsetsListener(BottomNavigationView view) {}

  @Override
  public WindowInsetsCompat onApplyWindowInsets(
      View view,
      WindowInsetsCompat insets,
      ViewUtils.RelativePadding relativePadding) {
    // The bottom and side insets are added to the relative padding passed in and then applied as
    // start/end padding. The top is left as given. The insets are returned unconsumed so that
    // other views still receive them.
    relativePadding.bottom += insets.getSystemWindowInsetBottom();

    boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
    int systemWindowInsetRight = insets.getSystemWindowInsetRight();
    // In right-to-left layouts the right inset becomes the start padding.
    relativePadding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
    relativePadding.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
    ViewCompat.setPaddingRelative(
        view,
        relativePadding.start,
        relativePadding.top,
        relativePadding.end,
        relativePadding.bottom);

    return insets;
  }
}
