package com.obmeria.qr

import android.Manifest
import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppUtils
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.internal.PlaceholderAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmeria.qr.activity.CreateOrScanResultActivity
import com.obmeria.qr.activity.EncryptedScanReportActivity
import com.obmeria.qr.activity.WeblinkActivity
import com.obmeria.qr.base.QRApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ui2.AdConfig

/** The ads from the app's start, with the bundled config (every space on) or one an earlier start saved. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppDriver.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val bundled = app.assets.open("global_config.txt").reader().readText()
    private val controllers = HashMap<Activity, ActivityController<Activity>>()

    /** Lets the start-up fetches (which fill AdConfig too) end, then starts from a fresh install. */
    @Before
    fun setUp() {
        AppDriver.appInFront()
        AppDriver.waitFor("the start-up fetches") { listOf("GlobalConfig", "ipJsonModel", "vpnList").all { pref(it) != "" } }
        app.getSharedPreferences(AppUtils.FILE_NAME, 0).edit().clear().commit()
        listOf(AdConfig.adLayers, AdConfig.interstitialAds, AdConfig.bannerAds, AdConfig.reportAds).forEach { it.clear() }
        PlaceholderAds.failingUnitIds.clear()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun pref(key: String) = AppUtils.loadPreference(app, key, "")

    /** Starts the activities the app asked for (waiting for one if [what] is given), in order. */
    private fun started(what: String? = null): List<Activity> {
        if (what != null) AppDriver.waitFor(what) { shadowOf(app).peekNextStartedActivity() != null }
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().map {
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup()
            AppDriver.idle()
            controller.get().also { activity -> controllers[activity] = controller }
        }
    }

    /** A start on a fresh install (privacy panel agreed), or with [saved] as an earlier start's config. */
    private fun launch(saved: String? = null): List<Activity> {
        saved?.let { AppUtils.savePreference(app, "GlobalConfig", it) }
        AppUtils.savePreference(app, "isFirstOpenAPP", saved == null)
        val splash = AppDriver.start(LaunchActivity::class.java)
        if (saved == null) {
            splash.binding.checkBox.isChecked = true
            splash.binding.startButton.performClick()
        }
        AppDriver.waitFor("the splash to end") { splash.isFinishing }
        return started()
    }

    /** An interstitial: the placeholder; its close button ends it, and the app sees the ad activity go. */
    private fun close(ad: Activity) {
        assertTrue(ad is AdActivity && QRApplication.adActivityOpen)
        val root = ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(listOf("Ad", "\u00d7"), AppDriver.texts(root))
        root.getChildAt(1).performClick()
        assertTrue(ad.isFinishing)
        controllers[ad]!!.pause().stop()
        AppDriver.idle()
        assertFalse(QRApplication.adActivityOpen)
    }

    private fun banner(main: Activity) = AppDriver.texts(main.findViewById(R.id.ad_banner_lay))

    private fun tab(main: Activity, tab: Int, tap: Int? = null) {
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_menu).selectedItemId = tab
        AppDriver.idle(500)
        tap?.let { main.findViewById<View>(it).performClick() }
        AppDriver.idle(500)
    }

    /** Home's first feature (web link) to its result screen; returns the screens opened. */
    private fun createWeblink(main: Activity): List<Activity> {
        main.findViewById<RecyclerView>(R.id.home_recyclerview).getChildAt(0).performClick()
        val opened = started()
        val form = opened.first() as WeblinkActivity
        form.binding.inputContentBinding.firstInput.setText("example.com")
        form.binding.toolbar.rightText.performClick()
        return opened + started("the result screen")
    }

    /** A tap on the VPN button where the VPN is refused (a Chinese address) ends in the report screen. */
    private fun refusedVpn(main: Activity) {
        AppUtils.savePreference(app, "ipJsonModel", """{"nationShort":"CN"}""")
        tab(main, R.id.navigation_home, R.id.vpn_state_bg)
    }

    private fun report() = started("the report screen").single() as EncryptedScanReportActivity

    @Test
    fun startAdAfterTheSplashThenBannersOnHomeHistoryAndScan() {
        val begin = SystemClock.uptimeMillis()
        val (main, ad) = launch()
        // The splash ends once the start interstitial has loaded, before launchTime (3 s) is up.
        assertTrue(SystemClock.uptimeMillis() - begin < 3000)
        close(ad)
        assertEquals(listOf("Ad"), banner(main))
        tab(main, R.id.navigation_history)
        assertEquals(listOf("Ad"), banner(main))
        tab(main, R.id.navigation_home, R.id.scan_bg)
        close(started().single()) // qradkg: the scan interstitial
        assertEquals(listOf("Ad"), banner(main))
    }

    @Test
    fun resultAndReportScreensShowTheNativeAdAndBackShowsTheFinishAd() {
        val (main, startAd) = launch()
        close(startAd)
        val (form, pageAd, result) = createWeblink(main)
        close(pageAd) // open_pagead: the ad when a create page opens
        assertTrue(AppDriver.texts((form as WeblinkActivity).binding.adUnified.root).contains("Ad"))
        assertTrue(AppDriver.texts((result as CreateOrScanResultActivity).binding.adUnified.root).contains("Ad"))
        result.onBackPressed()
        assertTrue(result.isFinishing)
        close(started().single()) // returnad: the finish interstitial
        refusedVpn(main)
        close(started("the VPN interstitial").single()) // vpnadkg
        assertTrue(AppDriver.texts(report().binding.adLayout.root).contains("Ad"))
    }

    @Test
    fun withTheSpacesOffNoAdShowsAndTheJobsStillRun() {
        val begin = SystemClock.uptimeMillis()
        val main = launch(bundled.replace("true", "false")).single()
        assertTrue(SystemClock.uptimeMillis() - begin >= 3000) // nothing loads: the splash waits launchTime
        assertEquals(listOf<String>(), banner(main))
        val (_, result) = createWeblink(main)
        assertEquals(View.GONE, (result as CreateOrScanResultActivity).binding.adUnified.root.visibility)
        result.onBackPressed()
        assertTrue(result.isFinishing && started().isEmpty())
        tab(main, R.id.navigation_history)
        assertEquals(listOf<String>(), banner(main))
        refusedVpn(main)
        assertEquals(View.GONE, report().binding.adLayout.root.visibility)
        tab(main, R.id.navigation_home, R.id.scan_bg)
        assertTrue(started().isEmpty())
        assertEquals(listOf<String>(), banner(main))
    }

    @Test
    fun aFailingFirstUnitFallsThroughAndALoadedAdShortensTheNextSplash() {
        // Every space gets a lighter second unit (id + "9"); every first unit fails.
        val twoUnits = Regex("\\{\"adId\": \"(\\d+)\"").replace(bundled) { "{\"adId\": \"${it.groupValues[1]}9\", \"adWeight\": 1}, ${it.value}" }
        val unit = "ca-app-pub-0000000000000000/100000000"
        (1..4).forEach { PlaceholderAds.failingUnitIds.add("$unit$it") }
        val (main, ad) = launch(twoUnits)
        close(ad) // closing it loads the next start ad, down the same units
        assertEquals("${unit}19", AdConfig.interstitialAds["start"]!!.adUnitId)
        assertEquals(listOf("Ad"), banner(main))
        // The next start finds both interstitials loaded: the splash waits 1 s, then shows the start ad.
        val begin = SystemClock.uptimeMillis()
        val splash = AppDriver.start(LaunchActivity::class.java)
        AppDriver.waitFor("the splash to end") { splash.isFinishing }
        assertTrue(SystemClock.uptimeMillis() - begin in 1000..1100)
        close(started()[1])
    }
}
