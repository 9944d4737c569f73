// Stand-in for the Google Mobile Ads SDK's banner AdView: a loaded ad is the placeholder block.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.PlaceholderAds;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * With no size set, this throws NullPointerException later on the main thread, where the SDK
     * throws IllegalStateException at once when the size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        PlaceholderAds.request(adUnitId, () -> {
            removeAllViews();
            Context context = getContext();
            addView(PlaceholderAds.view(context), new LayoutParams(adSize.getWidthInPixels(context),
                    adSize.getHeightInPixels(context), Gravity.CENTER));
            if (adListener != null) adListener.onAdLoaded();
        }, () -> {
            if (adListener != null) adListener.onAdFailedToLoad(PlaceholderAds.noFill());
        });
    }
}
