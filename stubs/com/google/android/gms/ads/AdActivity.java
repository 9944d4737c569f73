// Stand-in for the Google Mobile Ads SDK's AdActivity: shows an interstitial full screen as the
// placeholder block with a close button, and reports showing and dismissal to the ad's
// FullScreenContentCallback. The app's manifest must declare it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.PlaceholderAds;

import java.util.HashMap;
import java.util.Map;

public final class AdActivity extends Activity {
    private static final Map<Integer, InterstitialAd> pending = new HashMap<>();
    private static int nextKey;

    private InterstitialAd ad;

    public static void show(Activity from, InterstitialAd ad) {
        int key = nextKey++;
        pending.put(key, ad);
        from.startActivity(new Intent(from, AdActivity.class).putExtra("ad", key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = pending.remove(getIntent().getIntExtra("ad", -1));
        if (ad == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(PlaceholderAds.view(this));
        Button close = new Button(this);
        close.setText("\u00d7");
        close.setContentDescription("Close");
        close.setOnClickListener(v -> close());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        FullScreenContentCallback callback = ad.getFullScreenContentCallback();
        if (callback != null) callback.onAdShowedFullScreenContent();
    }

    /** Closes the ad once, by its button, by back or when the activity goes away. */
    private void close() {
        if (ad == null) return;
        FullScreenContentCallback callback = ad.getFullScreenContentCallback();
        ad = null;
        finish();
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }

    @Override
    protected void onDestroy() {
        close();
        super.onDestroy();
    }
}
