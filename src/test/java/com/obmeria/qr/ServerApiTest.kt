package com.obmeria.qr

import android.os.SystemClock
import app.prefs.AppUtils
import com.google.android.gms.ads.internal.PlaceholderAds
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.http.model.IpJsonModel
import com.obmeria.qr.http.model.ObtainConf
import com.obmeria.qr.http.model.VpsListModel
import com.obmeria.qr.service.GlobalConfigService
import com.obmeria.qr.utils.VpsUtil
import org.junit.After
import org.junit.AfterClass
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
import ui2.AdConfig
import java.io.File

private val app get() = RuntimeEnvironment.getApplication()
private val server get() = AppDriver.server
private val startAds = listOf(1, 2).map { "ca-app-pub-0000000000000000/100000000$it" }

private fun pref(key: String) = AppUtils.loadPreference(app, key, "") as String
private fun paths() = server.received.map { it[0] }

/** Interstitials that fail to load leave the end of the splash to its countdown. */
private fun setUpApp() {
    AppDriver.appInFront()
    PlaceholderAds.failingUnitIds.addAll(startAds)
    AdConfig.interstitialAds.clear()
    QRApplication.launchIntent = null
}

private fun tearDownApp() {
    PlaceholderAds.failingUnitIds.removeAll(startAds)
    server.answers.clear()
    server.status = 200
}

/** Starts the splash from the launcher, agreeing to the privacy panel on a fresh install. */
private fun splash(): LaunchActivity = AppDriver.start(LaunchActivity::class.java).also {
    if (it.isFirstOpen) {
        it.binding.checkBox.isChecked = true
        it.binding.startButton.performClick()
    }
}

/** The splash ends when the clock has turned [millis] from now, not before. */
private fun assertCountdown(splash: LaunchActivity, millis: Long) {
    AppDriver.idle(millis - 100)
    assertFalse(splash.isFinishing)
    AppDriver.idle(200)
    assertTrue(splash.isFinishing)
    assertTrue(AppDriver.startAll().single() is MainActivity)
}

/** Runs GlobalConfigService from the intent the splash sent, as the system would. */
private fun startConfigService() {
    val intent = shadowOf(app).nextStartedService
    assertEquals("GLOBALCONFIG_VPSLIST", intent.getStringExtra("type"))
    Robolectric.buildService(GlobalConfigService::class.java, intent).create().startCommand(0, 1)
}

@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppDriver.server
        }
    }

    @Before
    fun setUp() = setUpApp()

    @After
    fun tearDown() = tearDownApp()

    @Test
    fun startUpFetchesAndRefreshesSetTheSplashAndTheServerChoice() {
        AppDriver.waitFor("the start-up fetches", 60_000) { listOf("GlobalConfig", "ipJsonModel", "vpnList").all { pref(it) != "" } }
        assertEquals("127.0.0.1", Gson().fromJson(pref("ipJsonModel"), IpJsonModel::class.java).ipAddress)
        assertEquals(2, Gson().fromJson(pref("vpnList"), VpsListModel::class.java).vpServers.size)
        // The server's launchTime is 2 s; the bundled config says 3 s.
        assertCountdown(splash(), 2000)
        startConfigService()
        val start = SystemClock.uptimeMillis()
        server.received.clear()
        server.answers["obtainConf"] = File("stubs/apistub/data/obtainConf.json").readText().replace("\"launchTime\": 2", "\"launchTime\": 7")
        server.answers["scanner/vpslist"] = File("stubs/apistub/data/scanner_vpslist.json").readText().replace("Local", "Changed")

        // obtainConf again after gconfInterval (5 min); the next start counts the new launchTime.
        AppDriver.idle(5 * 60_000 - 1000)
        assertEquals(listOf<String>(), paths())
        AppDriver.idle(1000)
        AppDriver.waitFor("the new config") { Gson().fromJson(pref("GlobalConfig"), ObtainConf::class.java).launchTime == 7 }
        assertCountdown(splash(), 7000)

        // The server list again after 30 min: the server is chosen from it and its pings reported.
        AppDriver.idle(start + 30 * 60_000 - 1000 - SystemClock.uptimeMillis())
        assertFalse(paths().contains("scanner/vpslist"))
        AppDriver.idle(1000)
        AppDriver.waitFor("the ping report", 20_000) { paths().contains("scanner/servers") }
        assertTrue(QRApplication.vpServer!!.aliasName.startsWith("Changed "))
        val report = JsonParser.parseString(server.received.first { it[0] == "scanner/servers" }[1]).asJsonObject
        val pings = report["serversStatus"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("Changed 1", "Changed 2"), pings.map { it["serverAlias"].asString })
        assertTrue(pings.all { it["serverIp"].asString == "127.0.0.1" && it["serverNation"].asString == "US" && it.has("pingValue") })
        assertEquals(app.packageName, report["package"].asString)
    }
}

/** The server is down when the app starts, then answers every call with an error. */
@RunWith(RobolectricTestRunner::class)
class ServerDownTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun stopServer() = AppDriver.stopServer()

        @AfterClass
        @JvmStatic
        fun restartServer() {
            server.status = 200
        }
    }

    @Before
    fun setUp() = setUpApp()

    @After
    fun tearDown() = tearDownApp()

    /** The bundled file as the app stores it (its lines joined). */
    private fun asset(name: String) = app.assets.open(name).reader().readLines().joinToString("")

    @Test
    fun unreachableOrFailingServerLeavesTheBundledAssetsInUse() {
        val splash = splash()
        AppDriver.waitFor("the bundled config", 30_000) { shadowOf(app).peekNextStartedService() != null }
        assertEquals(asset("global_config.txt"), pref("GlobalConfig"))
        assertCountdown(splash, 3000)
        startConfigService()
        server.status = 500
        // A failed refresh schedules the next one (gconfInterval 30 min in the bundled config).
        repeat(2) {
            server.received.clear()
            AppDriver.waitFor("the refreshes", 30_000) {
                AppDriver.idle(60_000)
                paths().containsAll(listOf("obtainConf", "scanner/vpslist"))
            }
        }
        assertEquals(asset("global_config.txt"), pref("GlobalConfig"))
        assertEquals("", pref("ipJsonModel"))
        QRApplication.vpServer = null
        VpsUtil.getVpServer(app) {}
        AppDriver.waitFor("a server from the bundled list") { QRApplication.vpServer != null }
        assertEquals("Local", QRApplication.vpServer!!.aliasName)
        assertEquals(asset("vps_list.txt"), pref("vpnList"))
    }
}
