package com.obmeria.qr.ad

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui2.AdConfig

/** The rest is shown from the app's start in com.obmeria.qr.AdsTest. */
@RunWith(RobolectricTestRunner::class)
class AdUtilTest {
    /** HomeFragment.waitForAdThenLoad goes on only once this callback has run. */
    @Test
    fun withNoInterstitialLoadedThePriorityOneCallsBackAtOnce() {
        AdConfig.interstitialAds.clear()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closed = 0
        AdUtil.showPriorityInterstitial(activity) { closed++ }
        assertEquals(1, closed)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
