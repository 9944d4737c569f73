package com.obmeria.qr.ad

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.NativeAdBinding
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.internal.PlaceholderAds
import com.obmeria.qr.R
import com.obmeria.qr.http.model.AdInnerLayer
import com.obmeria.qr.http.model.AdOutLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.AdWeightComparator
import ui2.AdConfig

@RunWith(RobolectricTestRunner::class)
class AdUtilTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A space as LaunchActivity.loadAd stores it: units sorted by weight, heaviest first. */
    private fun space(name: String, on: Boolean = true, vararg weights: Int) {
        val units = weights.map { AdInnerLayer(0, "$name$it", it, "t") }.sortedWith(AdWeightComparator<Any>())
        AdConfig.outLayers[name] = AdOutLayer(on, name, units)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun clear() {
        listOf(AdConfig.adLayerMap, AdConfig.interstitialAds, AdConfig.bannerAds, AdConfig.reportAds).forEach { it.clear() }
        PlaceholderAds.failingUnitIds.clear()
    }

    @Test
    fun aFailedUnitFallsThroughToTheNextByWeight() {
        space("start", true, 2, 5)
        PlaceholderAds.failingUnitIds.add("start5")
        var loaded: Boolean? = null
        AdUtil.loadStartInterstitial(context, 0) { loaded = it }
        idle()
        assertEquals(true, loaded)
        assertEquals("start2", AdConfig.interstitialAds["start"]!!.adUnitId)

        PlaceholderAds.failingUnitIds.add("finish1")
        space("finish", true, 1)
        AdUtil.loadFinishInterstitial(context, 0) { loaded = it }
        idle()
        assertEquals(false, loaded)
        assertNull(AdConfig.interstitialAds["finish"])
    }

    @Test
    fun aSwitchedOffSpaceLoadsAndShowsNothing() {
        space("banner", false, 1)
        AdUtil.loadBannerAd(context, 0)
        idle()
        assertTrue(AdConfig.bannerAds.isEmpty())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        space("finish", true, 1)
        AdUtil.loadFinishInterstitial(context, 0) {}
        idle()
        space("finish", false, 1)
        AdUtil.showFinishInterstitial(activity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun bannerAndNativePlaceholdersFillTheirContainers() {
        space("banner", true, 1)
        space("report", true, 1)
        AdUtil.loadBannerAd(context, 0)
        idle()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val home = FrameLayout(activity)
        val history = FrameLayout(activity)
        AdUtil.showBannerAd(fragment, null, home)
        AdUtil.showBannerAd(fragment, null, history)
        idle()
        for (container in listOf(home, history)) {
            val banner = container.getChildAt(0) as AdView
            assertEquals("Ad", (banner.getChildAt(0) as TextView).text)
        }

        val binding = NativeAdBinding(null, LayoutInflater.from(activity).inflate(R.layout.ad_unified, null))
        assertEquals(View.GONE, binding.root.visibility)
        AdUtil.showReportAd(activity, null, binding)
        idle()
        assertEquals(View.VISIBLE, binding.root.visibility)
        assertEquals("Ad", binding.titleView.text)
        assertEquals(R.id.ad_title, binding.titleView.id)
    }

    @Test
    fun anInterstitialShowsAsAdActivityAndClosingItCallsBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closed = 0
        AdUtil.showPriorityInterstitial(activity) { closed++ }
        assertEquals(1, closed)

        space("finish", true, 1)
        AdUtil.loadFinishInterstitial(context, 0) {}
        idle()
        AdUtil.showAd(AdUtil, activity, { closed++ }, 0)
        assertNull(AdConfig.interstitialAds["finish"])
        val intent = shadowOf(activity).nextStartedActivity
        val ad = Robolectric.buildActivity(AdActivity::class.java, intent).setup().get()
        val root = ad.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout
        assertEquals("Ad", (root.getChildAt(0) as TextView).text)
        assertEquals(1, closed)
        (root.getChildAt(1) as Button).performClick()
        assertTrue(ad.isFinishing)
        assertEquals(2, closed)
        idle()
        assertFalse(AdConfig.interstitialAds["finish"] == null)
    }
}
