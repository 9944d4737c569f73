// Stand-in for the Google Mobile Ads SDK's NativeAdView: a FrameLayout that keeps the ad and its
// asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View iconView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
