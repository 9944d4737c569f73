// Stand-in for the Google Mobile Ads SDK's ad serving (no network): every request is answered on the
// main thread with a placeholder ad, a solid block with the word "Ad". Tests may list ad unit ids in
// failingUnitIds; a request for one of those fails with "no fill", as a unit without ads would.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlaceholderAds {
    public static final Set<String> failingUnitIds = new CopyOnWriteArraySet<>();

    private PlaceholderAds() {
    }

    /** Answers a request for adUnitId later on the main thread, as the SDK does. */
    public static void request(String adUnitId, Runnable onLoaded, Runnable onFailed) {
        new Handler(Looper.getMainLooper()).post(failingUnitIds.contains(adUnitId) ? onFailed : onLoaded);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public static final int COLOR = Color.rgb(0x9E, 0x9E, 0x9E);

    /** The placeholder creative. */
    public static View view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(COLOR);
        return view;
    }
}
