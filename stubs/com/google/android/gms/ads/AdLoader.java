// Stand-in for the Google Mobile Ads SDK's AdLoader (native ads only): a loaded ad is a placeholder
// NativeAd whose headline is "Ad" and whose icon is a solid block.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.internal.PlaceholderAds;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The request and the Builder's context are ignored. Each call gives exactly one placeholder
     * ad or one no-fill error, and the SDK's isLoading is absent.
     */
    public void loadAd(AdRequest request) {
        PlaceholderAds.request(adUnitId, () -> {
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd() {
                @Override
                public String getHeadline() {
                    return "Ad";
                }

                @Override
                public String getBody() {
                    return null;
                }

                @Override
                public Image getIcon() {
                    return new Image() {
                        @Override
                        public Drawable getDrawable() {
                            return new ColorDrawable(PlaceholderAds.COLOR);
                        }
                    };
                }
            });
        }, () -> {
            if (adListener != null) adListener.onAdFailedToLoad(PlaceholderAds.noFill());
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
