/*
 * Drives Home's VPN button under Robolectric against the local API server and against local
 * sockets: one UDP socket echoes, one never answers, and some ports have nothing listening. setUp
 * builds the status, OpenVPN and global-config services by hand and routes bindService to them. It
 * also clears VpnManager's shared state, swaps in a fresh VpnHelper inside VpsUtil and goes
 * through the splash to Home. pump stands in for the system: started services are fed to those
 * instances, activities are started, and ad screens are closed. Each test writes a one-server list
 * and a 1 s connect timeout into the preferences, taps, and then checks the state, the tip and the
 * JSON bodies the app posted.
 */
package com.obmeria.qr

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.view.View
import app.prefs.AppUtils
import com.c99.openvpn.core.OpenVPNService
import com.c99.vpncore.VpnHelper
import com.c99.vpncore.VpnStatusService
import com.c99.vpncore.base.VPN
import com.google.android.gms.ads.AdActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.obmeria.qr.activity.EncryptedScanReportActivity
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.fragment.HomeFragment
import com.obmeria.qr.service.GlobalConfigService
import com.obmeria.qr.utils.VpsUtil
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import vpn.VpnManager
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Home's VPN button against local servers: an answering UDP port, a silent one, closed ones. */
@RunWith(RobolectricTestRunner::class)
class VpnTest {
    /**
     * Reads AppDriver.server once before any test of the class, so its first-access setup is in
     * place.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppDriver.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Bound to a free port; the thread started in setUp sends every datagram back, so a UDP
     * attempt on this port gets an answer.
     */
    private val echo = DatagramSocket(0)
    /**
     * Bound but never read, so datagrams sent here get no reply and the attempt waits out its
     * timeout.
     */
    private val silent = DatagramSocket(0)
    /**
     * The port of a server socket closed at once, so nothing is listening on it when a TCP attempt
     * tries it.
     */
    private val closed = ServerSocket(0).use { it.localPort }
    private lateinit var engine: OpenVPNService
    private lateinit var config: GlobalConfigService
    private lateinit var home: HomeFragment
    /**
     * The type extra of every GlobalConfigService start in order; last() is the most recent
     * command.
     */
    private val configTypes = ArrayList<String?>()
    /**
     * Every non-ad activity pump has started, in order; shown.last() is the screen on top.
     */
    private val shown = ArrayList<Activity>()

    @Before
    fun setUp() {
        ShadowVpnService.setPrepareResult(null) // the user has granted the VPN consent
        // The services are created but never started by the system; bound calls and pump's
        // onStartCommand calls are what reach them.
        val status = Robolectric.buildService(VpnStatusService::class.java).create().get()
        engine = Robolectric.buildService(OpenVPNService::class.java).create().get()
        config = Robolectric.buildService(GlobalConfigService::class.java).create().get()
        // bindService with either of these intents returns the binder of the instance built here,
        // so the app talks to services this test controls.
        for ((intent, binder) in listOf(Intent(app, VpnStatusService::class.java) to status.onBind(null),
                Intent(app, OpenVPNService::class.java).setAction("com.c99.openvpn.START_SERVICE") to engine.onBind(null))) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
        }
        // VpnManager's lists and state are static, so attempts and listeners left by an earlier
        // test would otherwise leak into this one.
        VpnManager.listeners.clear()
        VpnManager.connections.clear()
        VpnManager.currentState = VPN.VPNState.NOT_CONNECTED
        QRApplication.vpServer = null
        QRApplication.launchIntent = null // each test is a fresh start, which starts the config service
        // VpsUtil's helper is made once per process: this test's one binds this test's services.
        val helper = VpsUtil::class.java.getDeclaredField("vpnInstance\$delegate").apply { isAccessible = true }.get(null)
        helper.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(helper, VpnHelper(app))
        // A daemon thread, so a blocked receive never keeps the test JVM alive.
        thread(isDaemon = true) {
            val packet = DatagramPacket(ByteArray(1500), 1500)
            // receive sets the packet's address to the sender's, so send answers the sender. Once
            // tearDown closes the socket, receive throws, runCatching swallows it and the loop
            // ends.
            runCatching { while (true) echo.receive(packet).also { echo.send(packet) } }
        }
        // Cleared before the start, so sent() sees only the requests of this test's own start and
        // later.
        AppDriver.server.received.clear()
        home = home()
    }

    @After
    fun tearDown() {
        // Closing echo also ends its thread's loop.
        echo.close()
        silent.close()
    }

    /** The app's start, through the privacy panel to Home. */
    private fun home(): HomeFragment {
        AppDriver.appInFront()
        val splash = AppDriver.start(LaunchActivity::class.java)
        splash.binding.checkBox.isChecked = true
        splash.binding.startButton.performClick()
        // pump runs on every poll, so the splash's config service and the main screen actually
        // start while the test waits.
        AppDriver.waitFor("the splash and the start-up fetches", 20_000) {
            pump()
            splash.isFinishing && listOf("GlobalConfig", "ipJsonModel", "vpnList").all { pref(it) != "" }
        }
        pump()
        // Exactly one main screen must have been shown, or single() throws.
        val main = shown.filterIsInstance<MainActivity>().single()
        // The nav host's child fragment manager must hold only the Home fragment.
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as HomeFragment
    }

    private fun pref(key: String) = AppUtils.loadPreference(app, key, "") as String

    /** Plays the system: runs the services and activities the app starts; closes interstitials. */
    private fun pump() {
        while (true) {
            // Drains the service queue. OpenVPN starts carry a profile extra and go to engine,
            // config starts are recorded and run, and any other service intent is dropped.
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.hasExtra(OpenVPNService.EXTRA_PROFILE)) engine.onStartCommand(intent, 0, 1)
            if (intent.component?.className == GlobalConfigService::class.java.name) {
                configTypes.add(intent.getStringExtra("type"))
                config.onStartCommand(intent, 0, 1)
            }
        }
        // Ad activities are closed through their single view whose content description contains
        // Close, so an interstitial never sits over the screen under test; single() throws if none
        // or several match.
        for (activity in AppDriver.startAll()) {
            if (activity !is AdActivity) shown.add(activity)
            else ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
        }
    }

    /**
     * Every check first pumps, so services and activities started meanwhile run before the
     * condition is read, for up to 20 s.
     */
    private fun until(what: String, condition: () -> Boolean) = AppDriver.waitFor(what, 20_000) { pump(); condition() }

    /** One local server with these ports; each waited for 1 s. */
    private fun server(oports: String, tports: String) {
        // Ports are written as comma-separated protocol:port pairs, e.g. tcp:1234,udp:5678.
        AppUtils.savePreference(app, "vpnList", """{"vpServers":[{"aliasName":"Here","country":"US","oports":"$oports","tports":"$tports","vpsHost":"127.0.0.1"}]}""")
        // The pattern matches an integer or decimal value, so 3 or 2.5 both become 1; if the key
        // is missing the config is stored unchanged.
        AppUtils.savePreference(app, "GlobalConfig", pref("GlobalConfig").replace(Regex("\"connectTimeOut\":[0-9.]+"), "\"connectTimeOut\":1"))
    }

    private fun tap() = home.binding!!.vpnStateBackground.performClick()
    private fun tip() = home.binding!!.vpnStateTip.text.toString()
    private fun report() = shown.last() as EncryptedScanReportActivity
    /**
     * Each received entry is a path followed by its body, and the body is parsed as a JSON object.
     */
    private fun sent(path: String) = AppDriver.server.received.filter { it[0] == path }.map { JsonParser.parseString(it[1]).asJsonObject }
    private fun usage() = sent("scanner/useserver").single()["currentServerInfos"].asJsonObject
    /**
     * Each port attempt becomes [port, connectionStatus, connectionType], e.g. [1234, 0, 2] for a
     * failed attempt of type 2.
     */
    private fun ports() = usage()["portsInfo"].asJsonArray
        .map { p -> listOf("port", "connectionStatus", "connectionType").map { p.asJsonObject[it].asInt } }
    /**
     * True while the config service's private handler holds a message with what 1, which the tests
     * expect after a connect and not after a tap to disconnect.
     */
    private val disconnectPending get() = (GlobalConfigService::class.java.getDeclaredField("handler")
        .apply { isAccessible = true }.get(config) as Handler).hasMessages(1)

    /**
     * Connects and waits for the report screen, then checks the connected state, lastVpnState 2,
     * the CLOSEVPN command, the success tip and the encrypted text.
     */
    private fun connect() {
        tap()
        until("connected and the encrypted report") { shown.last() is EncryptedScanReportActivity }
        assertEquals(listOf(VPN.VPNState.CONNECTED, 2, "CLOSEVPN"), listOf(VpnManager.currentState, QRApplication.lastVpnState, configTypes.last()))
        assertEquals(listOf(app.getString(R.string.vpn_connect_success), app.getString(R.string.scan_encrypted)), listOf(tip(), report().binding.encryptedContent.text))
    }

    @Test
    fun aTapConnectsThroughTheServersPortsInOrderAndATapAgainDisconnects() {
        // Three ports in order: the closed TCP one, the silent UDP one, then the echoing UDP one.
        server("tcp:$closed,udp:${silent.localPort},udp:${echo.localPort}", "udp:${echo.localPort}")
        tap()
        // Polled until the connecting animation shows; while it runs the tip stays hidden.
        until("connecting") { home.binding!!.vpnConnecting.visibility == View.VISIBLE }
        assertNotNull("the connecting placeholder", home.binding!!.vpnConnecting.drawable)
        assertEquals(View.GONE, home.binding!!.vpnStateTip.visibility)
        connect()
        // After the connect a message with what 1 sits in the config handler's queue.
        assertTrue(disconnectPending)
        report().binding.goBack.performClick()
        assertTrue(report().isFinishing)
        // 3 s later: each port tried (type 2 TCP, 1 UDP), then the attempts are cleared.
        until("the usage report") { sent("scanner/useserver").isNotEmpty() && VpnManager.connections.isEmpty() }
        assertEquals("127.0.0.1", sent("scanner/useserver").single()["userIp"].asString)
        assertEquals(listOf("127.0.0.1", "Here", "US"), listOf("serverIp", "serverAlias", "serverNation").map { usage()[it].asString })
        // Traced: the closed TCP port gives status 0 and type 2, the silent UDP port status 0
        // after its 1 s wait, and the echo port status 1. The tports entry never appears because
        // the echo port already connected.
        assertEquals(listOf(listOf(closed, 0, 2), listOf(silent.localPort, 0, 1), listOf(echo.localPort, 1, 1)), ports())
        assertEquals("127.0.0.1", sent("scanner/servers").single()["serversStatus"].asJsonArray[0].asJsonObject["serverIp"].asString)

        tap()
        // Three screens in all: the main screen, the encrypted report and now the unencrypted one.
        until("the unencrypted report") { shown.last() is EncryptedScanReportActivity && shown.size == 3 }
        // A tap to disconnect leaves lastVpnState 0, sends CLEARVPNMESSAGE and removes the pending
        // what 1 message.
        assertEquals(listOf(VPN.VPNState.NOT_CONNECTED, 0, "CLEARVPNMESSAGE", false), listOf(VpnManager.currentState, QRApplication.lastVpnState, configTypes.last(), disconnectPending))
        assertEquals(listOf(app.getString(R.string.vpn_not_connect), app.getString(R.string.scan_unencrypted)), listOf(tip(), report().binding.encryptedContent.text))
    }

    @Test
    fun withNoStrategyInTheConfigTheServersOwnPortsAreTried() {
        server("udp:${echo.localPort}", "")
        // Stores an empty connectStrategys array in the config, so only the server's own oports
        // are tried.
        AppUtils.savePreference(app, "GlobalConfig", JsonParser.parseString(pref("GlobalConfig")).asJsonObject.apply { add("connectStrategys", JsonArray()) }.toString())
        connect()
        until("the usage report") { sent("scanner/useserver").isNotEmpty() && VpnManager.connections.isEmpty() }
        // Only the one echo port was tried, and it succeeded over UDP.
        assertEquals(listOf(listOf(echo.localPort, 1, 1)), ports())
        tap()
        until("the disconnect") { VpnManager.currentState == VPN.VPNState.NOT_CONNECTED }
    }

    @Test
    fun withEveryPortClosedTheStateEndsFailedWithTheTipAndTheAttemptsReported() {
        // The port of a UDP socket that is closed at once, used in both port lists.
        val closedUdp = DatagramSocket(0).use { it.localPort }
        server("tcp:$closed,udp:$closedUdp", "udp:$closedUdp")
        tap()
        until("the failure report") { sent("scanner/useserver").isNotEmpty() }
        assertEquals(VPN.VPNState.CONNECT_FAIL, VpnManager.currentState)
        assertEquals(app.getString(R.string.tip_failed_connected_vpn), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.vpn_not_connect), tip())
        // Traced: oports give the TCP attempt (type 2) and the UDP attempt (type 1); after both
        // fail, the same UDP port from tports is tried as type 3, and it fails too.
        assertEquals(listOf(listOf(closed, 0, 2), listOf(closedUdp, 0, 1), listOf(closedUdp, 0, 3)), ports())
    }

    @Test
    fun aChineseAddressOnlyShowsTheDialogAndWithoutANetworkOnlyTheTipShows() {
        server("tcp:$closed", "")
        // A stored location of CN makes the tap show only the dialog.
        AppUtils.savePreference(app, "ipJsonModel", """{"nationShort":"CN","ipAddress":"127.0.0.1"}""")
        tap()
        until("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppDriver.texts(dialog.window!!.decorView).contains(app.getString(R.string.vpn_dialog_content)))
        // The dialog cannot be dismissed with Back.
        assertFalse(shadowOf(dialog).isCancelable)

        // With no active network the next tap shows only the network tip.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap()
        until("the tip") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.tip_network_not_connected) }
        // Waits 2 s to show that no attempt starts late: still not connected, no attempts and no
        // server chosen.
        AppDriver.idle(2000)
        assertEquals(listOf(VPN.VPNState.NOT_CONNECTED, 0, null), listOf(VpnManager.currentState, VpnManager.connections.size, QRApplication.vpServer))
    }

    @Test
    fun theServersSessionLimitDisconnectsAndListPollingWaitsForTheDisconnect() {
        server("udp:${echo.localPort}", "")
        connect()
        AppDriver.server.received.clear()
        // After 59 minutes connected a config refresh goes out while the VPN stays up, and no
        // server list poll is made.
        AppDriver.idle(59 * 60_000L)
        until("a config refresh") { sent("obtainConf").isNotEmpty() }
        assertEquals(listOf(VPN.VPNState.CONNECTED, 0), listOf(VpnManager.currentState, sent("scanner/vpslist").size))
        // One more minute, 60 in all, and the app disconnects by itself, showing the third screen
        // with the unencrypted text.
        AppDriver.idle(60_000L)
        until("the timeout's disconnect") { VpnManager.currentState == VPN.VPNState.NOT_CONNECTED && shown.size == 3 }
        assertEquals(listOf("CLEARVPNMESSAGE", app.getString(R.string.scan_unencrypted)), listOf(configTypes.last(), report().binding.encryptedContent.text))
        // The server list poll comes only after the disconnect, once another 30 minutes have
        // passed.
        AppDriver.idle(30 * 60_000L)
        until("the server list poll") { sent("scanner/vpslist").isNotEmpty() }
        // The connect's usage report goes out 3 s later in real time: let it leave within this test.
        until("the usage report") { VpnManager.connections.isEmpty() }
    }
}
