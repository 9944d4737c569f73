// Stands in for the Mobile Ads SDK's internal context initializer that QRApplication.onCreate inlines
// from MobileAds.initialize; there is nothing to set up here.
package adsdk;

import android.content.Context;

public class AdsContextInitializer {
    public static AdsContextInitializer instance;

    public void initialize(Context context, Object unused) {
    }
}
