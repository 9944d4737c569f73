package app.bottomnav;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.WeakHashMap;

import util.DisplayUtils;

import view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;

public class BottomPaddingInsetsListener implements DisplayUtils.InsetsListener {
  public BottomPaddingInsetsListener(BottomNavigationView view) {}

  @Override
  public WindowInsetsCompat apply(
      View view,
      WindowInsetsCompat insets,
      DisplayUtils.PaddingValues relativePadding) {
    // Mutates the passed padding in place, so the bottom system inset is added to whatever padding
    // was already recorded.
    relativePadding.bottom += insets.getSystemWindowInsetBottom();

    WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewCompat.viewPropertyAnimators;
    // Layout direction 1 is right-to-left
    boolean isRtl = ViewCompat.LayoutSupport.getLayoutDirection(view) == 1;
    int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
    int systemWindowInsetRight = insets.getSystemWindowInsetRight();
    // The left and right fields hold start and end here, so in right-to-left layouts the right
    // inset becomes the start padding.
    relativePadding.left += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
    relativePadding.right += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
    ViewCompat.LayoutSupport.setPaddingRelative(
        view,
        relativePadding.left,
        relativePadding.top,
        relativePadding.right,
        relativePadding.bottom);

    // Insets are returned unconsumed, so child views still receive them.
    return insets;
  }
}
