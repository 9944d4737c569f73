// Stand-in for the Google Mobile Ads SDK's InterstitialAd: show() opens the full-screen AdActivity.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.PlaceholderAds;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        PlaceholderAds.request(adUnitId, () -> callback.onAdLoaded(new InterstitialAd(adUnitId)),
                () -> callback.onAdFailedToLoad(PlaceholderAds.noFill()));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Each call opens a new AdActivity, even for an ad already shown, where the SDK reports a
     * second show through onAdFailedToShowFullScreenContent.
     */
    public void show(Activity activity) {
        AdActivity.show(activity, this);
    }
}
