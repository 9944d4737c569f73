/*
 * Covers the app's start under Robolectric: application start-up, the splash with its privacy
 * consent, a return from the background and the main screen's tabs. The tests read the activities
 * and services the app starts from the shadow application's queues, so nextStarted hands back one
 * intent at a time and null once the queue is empty. Preferences written through AppUtils carry
 * state across starts, such as the first-open flag and the stored global config. Tests that wait
 * on the countdown or on network fetches poll through AppDriver.waitFor with a time limit.
 */
package com.obmeria.qr

import adsdk.MobileAdsSettingManager
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.prefs.AppUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmeria.qr.activity.WebViewActivity
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.service.GlobalConfigService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import profile.ActiveProfile
import vpn.VpnCredentials

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Reads AppDriver.server once before the class's tests, so its first-access setup is done
     * before any of them starts.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppDriver.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppDriver.appInFront()
    }

    /**
     * Returns null when no activity is queued, which is what ends the generateSequence loops
     * below.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun applicationStartReadsTheCertWritesTheFilterFetchesConfigAndInitialisesAds() {
        // Polled until every part holds at once: profile, certificate, ads initialisation and all
        // three start-up preferences non-empty.
        AppDriver.waitFor("the cert, the start-up fetches and the ads initialisation") {
            ActiveProfile.currentProfile != null && VpnCredentials.certificate != null && MobileAdsSettingManager.getInstance().initDone &&
                listOf("GlobalConfig", "ipJsonModel", "vpnList").all { AppUtils.loadPreference(app, it, "") != "" }
        }
        assertEquals("127.0.0.1", VpnCredentials.remoteId)
        assertEquals("vpnuser", VpnCredentials.username)
        // The filter set written at start-up must hold exactly the app's own package and these
        // three packages, no more.
        assertEquals(
            setOf(app.packageName, "com.google.android.gms", "com.google.android.gsf", "com.android.vending"),
            app.getSharedPreferences("app_filter", 0).getStringSet("app_black_list", null)
        )
        // Activity lifecycle tracking: an ad activity marks an ad as open while it is shown.
        val ad = Robolectric.buildActivity(com.google.android.gms.ads.AdActivity::class.java).create()
        // Creating the ad activity is enough to set the flag; start followed by stop clears it
        // again.
        assertTrue(QRApplication.adActivityOpen)
        ad.start().stop()
        assertFalse(QRApplication.adActivityOpen)
    }

    @Test
    fun firstRunAsksForConsentThenOpensMainAndLaterRunsGoStraightOn() {
        val splash = AppDriver.start(LaunchActivity::class.java)
        // On a fresh install the consent panel is shown.
        assertEquals(View.VISIBLE, splash.binding.scrollView.visibility)
        splash.binding.privacyLinkText.performClick()
        val policy = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        // The privacy link opens WebViewActivity with type 1; the default 0 would show up if the
        // extra were missing.
        assertEquals(1, policy.getIntExtra("type", 0))
        splash.binding.startButton.performClick()
        // Without the box ticked the start button only shows the tip.
        assertEquals(app.getString(R.string.tip_agree_privacy), ShadowToast.getTextOfLatestToast())
        // The default passed here is true, so this holds whether the flag was left at true or
        // never written.
        assertTrue(AppUtils.loadPreference(app, "isFirstOpenAPP", true) as Boolean)

        splash.binding.checkBox.isChecked = true
        splash.binding.startButton.performClick()
        // With the box ticked the same button stores false, so later starts skip the panel.
        assertFalse(AppUtils.loadPreference(app, "isFirstOpenAPP", true) as Boolean)
        assertEquals(View.VISIBLE, splash.binding.animationView.visibility)
        // The config came from the bundled asset and is kept for the next start.
        assertTrue((AppUtils.loadPreference(app, "GlobalConfig", "") as String).contains("launchTime"))
        val service = shadowOf(app).nextStartedService
        assertEquals(GlobalConfigService::class.java.name, service.component!!.className)
        assertEquals("GLOBALCONFIG_VPSLIST", service.getStringExtra("type"))
        // The countdown runs on the clock, so the test waits up to 20 s for the splash to finish.
        AppDriver.waitFor("the countdown", 20_000) { splash.isFinishing }
        // any stops at the first match, so intents queued after MainActivity stay in the queue.
        assertTrue(generateSequence { nextStarted() }.any { it.component!!.className == MainActivity::class.java.name })

        // isFirstOpenAPP is now false, so the second start shows no panel and goes straight to the
        // animation.
        val again = AppDriver.start(LaunchActivity::class.java)
        assertEquals(View.GONE, again.binding.scrollView.visibility)
        assertEquals(View.VISIBLE, again.binding.animationView.visibility)
        assertNotNull("the splash placeholder", again.binding.animationView.drawable)
    }

    @Test
    fun returningFromTheBackgroundShowsTheSplashOnceUnlessSkipped() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // count drains every intent queued by the main screen's setup, so the next one read is
        // caused by the return.
        generateSequence { nextStarted() }.count()
        fun toBackgroundAndBack() {
            // Makes a launcher task the only running task before the main screen stops, and the
            // app is put in front again before it comes back.
            val other = ActivityManager.RunningTaskInfo()
            other.topActivity = ComponentName("com.android.launcher", "Home")
            other.baseActivity = other.topActivity
            shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(other))
            main.pause().stop()
            AppDriver.appInFront()
            main.restart().start().resume()
        }
        toBackgroundAndBack()
        val splash = nextStarted()!!
        assertEquals(LaunchActivity::class.java.name, splash.component!!.className)
        // The returning splash is marked with origin 1; the default 0 shows when the extra is
        // missing.
        assertEquals(1, splash.getIntExtra("origin", 0))
        // Stored so the returning splash shows no consent panel and runs only its countdown.
        AppUtils.savePreference(app, "isFirstOpenAPP", false)
        val returned = AppDriver.start(LaunchActivity::class.java, splash)
        AppDriver.waitFor("the countdown", 20_000) { returned.isFinishing }
        // A splash started from a return finishes with RESULT_OK and does not open a second main
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(returned).resultCode)
        assertFalse(generateSequence { nextStarted() }.any { it.component?.className == MainActivity::class.java.name })

        // With skipLaunch set no splash is started on the return, and the flag is back to false
        // after that one return.
        QRApplication.skipLaunch = true
        toBackgroundAndBack()
        assertEquals(null, nextStarted())
        assertFalse(QRApplication.skipLaunch)
    }

    @Test
    fun mainScreenSwitchesTabsAndTheBarLooksDifferentOnTheScanPage() {
        // Granted before the scan page is opened from Home.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val main = AppDriver.start(MainActivity::class.java)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav_menu)
        assertNotNull(main.findViewById(R.id.home_recyclerview))
        // Records the bar's background resource on the home tab, to compare with the scan page.
        val normal = shadowOf(nav.background).createdFromResId
        nav.selectedItemId = R.id.navigation_history
        AppDriver.idle()
        assertNotNull(main.findViewById(R.id.history_view_pager))
        nav.selectedItemId = R.id.navigation_setting
        AppDriver.idle()
        assertNotNull(main.findViewById(R.id.about_lay))
        nav.selectedItemId = R.id.navigation_home
        AppDriver.idle()
        // Tapping the scan background moves the nav host to the scan destination, where the bar's
        // background changes to ic_bottom_bg1.
        main.findViewById<ImageView>(R.id.scan_bg).performClick()
        val navController = androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment)
        assertEquals(R.id.scan_qr_code, navController.currentDestination!!.id)
        assertEquals(R.drawable.ic_bottom_bg, normal)
        assertEquals(R.drawable.ic_bottom_bg1, shadowOf(nav.background).createdFromResId)
        // Back from the scan page returns the nav host to the home destination.
        main.onBackPressed()
        assertEquals(R.id.navigation_home, navController.currentDestination!!.id)
    }
}
