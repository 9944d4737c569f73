/*
 * Routes feature-grid clicks from HomeFragment. The last position in the tools list opens
 * MoreActivity, and every other position opens WeblinkActivity with the clicked type and title
 * resource as extras.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.obmeria.qr.activity.MoreActivity;
import com.obmeria.qr.activity.WeblinkActivity;
import com.obmeria.qr.ad.AdUtil;
import com.obmeria.qr.fragment.HomeFragment;

import java.util.List;

import model.Feature;
import app.history.ui.FeatureAdapter;
import ui2.AdConfig;

/** Generic OnFeatureClickListener that routes Feature clicks: last index → MoreActivity; otherwise → WeblinkActivity. */
public final class HomeWeblinkClickCallback implements FeatureAdapter.OnFeatureClickListener {
  private final List<Feature> tools;
  private final HomeFragment homeFragment;

  public HomeWeblinkClickCallback(List<Feature> tools, HomeFragment homeFragment) {
    this.tools = tools;
    this.homeFragment = homeFragment;
  }

  @Override
  public void onFeatureClick(int position, int titleRes, int type) {
    // With five tools, position 4 opens MoreActivity and positions 0 to 3 open the web link
    // screen. With an empty list, size minus one is -1, so every click takes this branch.
    if (position != tools.size() - 1) {
      Intent intent = new Intent(homeFragment.getActivity(), WeblinkActivity.class);
      intent.putExtra("showType", type);
      intent.putExtra("showTypeTitle", titleRes);
      Activity activity = homeFragment.getActivity();
      if (activity != null) activity.startActivity(intent);
      // The ad is requested only after the start call and only when the flag is set;
      // requireActivity throws if the fragment is detached, unlike the null check above.
      if (AdConfig.openPagead) {
        AdUtil.INSTANCE.showAd(homeFragment.requireActivity(), null);
      }
    } else {
      Activity activity = homeFragment.getActivity();
      if (activity != null) activity.startActivity(new Intent(homeFragment.getActivity(), MoreActivity.class));
    }
  }
}
