/*
 * Runs the VPN connection layer under Robolectric against sockets on the loopback address: a TCP
 * listener, a UDP socket that echoes every datagram, and ports that were bound and then released
 * so nothing listens there. setUp binds the status service and the OpenVPN engine to their
 * intents, resets the shared VpnManager state, registers a listener that records every state
 * change, and loads the profile and credentials from the bundled cert asset. Each test calls the
 * helper through host, which runs the suspending call on its own thread while the test thread
 * turns the main looper and hands profile starts to the engine. Assertions then read the recorded
 * states and VpnManager.connections.
 */
package com.c99.vpncore

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.prefs.AppUtils
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.http.model.VpServer
import com.obmeria.qr.utils.PingUtil
import com.obmeria.qr.utils.VpsUtil
import android.os.Looper
import com.c99.ikev2.Ikev2
import com.c99.openvpn.OpenVpn
import com.c99.openvpn.core.ConfigParser
import com.c99.openvpn.core.OpenVPNService
import com.c99.vpncore.base.VPN
import com.google.gson.Gson
import com.obmeria.qr.utils.Cert
import kotlinx.coroutines.runBlocking
import model.AutoConnectTask
import model.ConnectionEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import profile.ActiveProfile
import vpn.VpnCredentials
import vpn.VpnManager
import java.io.StringReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.ServerSocket
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The VPN core against servers on this machine: a TCP listener, a UDP responder and closed ports.
 */
@RunWith(RobolectricTestRunner::class)
class VpnCoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var engine: OpenVPNService
    /**
     * Every state the listener receives, in order; CopyOnWriteArrayList lets the test thread read
     * while another thread appends, without ConcurrentModificationException.
     */
    private val seen = CopyOnWriteArrayList<VPN.VPNState>()
    private val listener = object : VPN.StateListener {
        override fun onVpnStateChanged(state: VPN.VPNState) {
            seen.add(state)
        }
    }
    /**
     * Port 0 asks the system for a free port; the socket listens from construction, so the kernel
     * completes TCP handshakes from its backlog although accept is never called.
     */
    private val tcp = ServerSocket(0)
    /**
     * The echo thread serves this socket; closing it in tearDown makes that thread's receive throw
     * and ends it.
     */
    private val udp = DatagramSocket(0)

    @Before
    fun setUp() {
        ShadowVpnService.setPrepareResult(null) // the VPN consent is granted
        // Both services are created directly so the test holds the engine instance; the loop below
        // routes the helper's bindService calls to their binders.
        val status = Robolectric.buildService(VpnStatusService::class.java).create().get()
        engine = Robolectric.buildService(OpenVPNService::class.java).create().get()
        // The engine is registered under an intent that carries the START_SERVICE action, so only
        // a bind with that action reaches its binder.
        for ((intent, binder) in listOf(Intent(app, VpnStatusService::class.java) to status.onBind(null),
                Intent(app, OpenVPNService::class.java).setAction("com.c99.openvpn.START_SERVICE") to engine.onBind(null))) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
        }
        // VpnManager is a shared object that outlives each test, so its listeners, connection log
        // and state are reset before the recorder is added; otherwise one test would see another's
        // attempts.
        VpnManager.listeners.clear()
        VpnManager.connections.clear()
        VpnManager.currentState = VPN.VPNState.NOT_CONNECTED
        VpnManager.listeners.add(listener)
        // The cert asset is JSON with ovpn, username, password and strongswan fields, read through
        // Gson into Cert.
        val cert = Gson().fromJson(app.assets.open("cert").reader().readText(), Cert::class.java)
        // The parsed ovpn text becomes the active profile whose single connection
        // theBundledOvpnParses checks.
        ActiveProfile.currentProfile = ConfigParser().apply { parseConfig(StringReader(cert.ovpn)) }.convertProfile()
        VpnCredentials.username = cert.username
        VpnCredentials.password = cert.password
        // strongswan is parsed as X.509; a malformed value throws here and fails setUp for every
        // test.
        VpnCredentials.certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(cert.strongswan.byteInputStream()) as X509Certificate
        // Answers every datagram, as an OpenVPN or IKE server answers its first packet.
        thread(isDaemon = true) {
            // One 1500-byte buffer is reused: receive sets the packet's length and sender, so send
            // returns the same bytes to whoever sent them.
            val packet = DatagramPacket(ByteArray(1500), 1500)
            // The loop ends only when udp is closed and receive throws; runCatching swallows that
            // exception.
            runCatching { while (true) udp.receive(packet).also { udp.send(packet) } }
        }
    }

    @After
    fun tearDown() {
        // Closing both sockets frees their ports and stops the echo thread.
        tcp.close()
        udp.close()
    }

    /** Runs block off the main thread while turning the main looper and running the started engine. */
    private fun host(done: () -> Boolean = { true }, turn: () -> Unit = {}, block: suspend () -> Unit) {
        // Carries the block's result or exception from its thread to the polling loop below.
        val run = CompletableFuture<Unit>()
        // The block runs on a thread of its own so the test thread stays free to turn the main
        // looper; any exception is stored in the future rather than lost with the thread.
        thread { runCatching { runBlocking { block() } }.fold({ run.complete(it) }, { run.completeExceptionally(it) }) }
        val deadline = System.currentTimeMillis() + 20_000
        // The loop exits only when the block has returned and done() holds; the VpsUtil test uses
        // done to wait for CONNECTED.
        while (!(run.isDone && done())) {
            // get rethrows the block's exception wrapped in ExecutionException, failing the test
            // at once instead of at the deadline.
            if (run.isCompletedExceptionally) run.get()
            check(System.currentTimeMillis() < deadline) { "timed out in ${VpnManager.currentState}" }
            // Runs everything posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle()
            turn()
            // Robolectric only records started services, so a start carrying a profile is
            // delivered to the engine by hand; other started services are taken off the queue and
            // dropped.
            shadowOf(app).nextStartedService?.takeIf { it.hasExtra(OpenVPNService.EXTRA_PROFILE) }
                ?.let { engine.onStartCommand(it, 0, 1) }
            Thread.sleep(5)
        }
    }

    /**
     * Binds a free port and closes it at once, leaving a port nothing listens on, so a TCP connect
     * there is refused.
     */
    private fun closedPort() = ServerSocket(0).use { it.localPort }.toString()
    /**
     * A loopback entry with a 2-second connect timeout; port is Any so both Int ports and the
     * strings from closedPort work.
     */
    private fun entry(port: Any, udp: Boolean = false) = ConnectionEntry("local", "127.0.0.1", port.toString(), connectTimeout = 2, useUdp = udp)
    /**
     * Each attempt as port, failed flag, protocol name and UDP flag, so a whole run compares in
     * one assertEquals.
     */
    private fun attempts() = VpnManager.connections.map { listOf(it.port, it.failed, it.protocol.name, it.isUdp) }

    @Test
    fun autoConnectTriesPortsInOrderUntilOneConnectsAndDisconnectReturnsToNotConnected() {
        val helper = VpnHelper(app)
        val closed = closedPort()
        // The closed port comes first: the task must record its failure and go on to the listening
        // port.
        host { helper.autoConnect(app, listOf(AutoConnectTask(OpenVpn.TYPE_INFO, listOf(entry(closed), entry(tcp.localPort))))) }

        assertEquals(VPN.VPNState.CONNECTED, VpnManager.currentState)
        // The failed first attempt emits no state of its own; only CONNECTING and CONNECTED reach
        // the listener.
        assertEquals(listOf(VPN.VPNState.CONNECTING, VPN.VPNState.CONNECTED), seen)
        assertEquals(listOf(listOf(closed, true, "openvpn", false), listOf(tcp.localPort.toString(), false, "openvpn", false)), attempts())
        assert(VpnManager.connections.all { it.connectionTime in 0..10_000 })

        host { helper.disconnect() }
        // drop(2) skips the two connect states so only the disconnect's states are compared.
        assertEquals(listOf(VPN.VPNState.DISCONNECTING, VPN.VPNState.NOT_CONNECTED), seen.drop(2))
    }

    @Test
    fun withEveryPortClosedTheStateEndsFailedAndEveryAttemptIsRecorded() {
        val closed = closedPort()
        // A bound-then-released UDP port: no echo comes back, so every UDP attempt there fails.
        val closedUdp = DatagramSocket(0).use { it.localPort }
        host {
            VpnHelper(app).autoConnect(app, listOf(
                AutoConnectTask(OpenVpn.TYPE_INFO, listOf(entry(closed))),
                AutoConnectTask(OpenVpn.TYPE_INFO, listOf(entry(closedUdp, udp = true))),
                AutoConnectTask(Ikev2.TYPE_INFO, listOf(entry(closedUdp, udp = true)))
            ))
        }
        // Three failing tasks give one CONNECTING and one final CONNECT_FAIL, not a state per
        // task.
        assertEquals(listOf(VPN.VPNState.CONNECTING, VPN.VPNState.CONNECT_FAIL), seen)
        assertEquals(listOf(listOf(closed, true, "openvpn", false), listOf("$closedUdp", true, "openvpn", true),
            listOf("$closedUdp", true, "ikev2", true)), attempts())
    }

    @Test
    fun udpEndpointsConnectWhenTheServerAnswersAndIkev2NeedsCredentials() {
        val helper = VpnHelper(app)
        host { helper.autoConnect(app, listOf(AutoConnectTask(Ikev2.TYPE_INFO, listOf(entry(udp.localPort, udp = true))))) }
        assertEquals(VPN.VPNState.CONNECTED, VpnManager.currentState)
        host { helper.disconnect() }
        host { helper.autoConnect(app, listOf(AutoConnectTask(OpenVpn.TYPE_INFO, listOf(entry(udp.localPort, udp = true))))) }
        assertEquals(VPN.VPNState.CONNECTED, VpnManager.currentState)
        host { helper.disconnect() }

        // With the password emptied the IKEv2 attempt fails although the port answers.
        VpnCredentials.password = ""
        host { helper.autoConnect(app, listOf(AutoConnectTask(Ikev2.TYPE_INFO, listOf(entry(udp.localPort, udp = true))))) }
        assertEquals(VPN.VPNState.CONNECT_FAIL, VpnManager.currentState)
        // The log is not cleared between runs: the two earlier successes stay, and the third entry
        // is the failure.
        assertEquals(listOf(false, false, true), VpnManager.connections.map { it.failed })
    }

    @Test
    fun theBundledOvpnParsesAndBadConfigsAreRejected() {
        // single throws unless the bundled config yields exactly one connection.
        val connection = ActiveProfile.currentProfile!!.mConnections.single()
        assertEquals(listOf("127.0.0.1", "1194", true, 10),
            listOf(connection.mServerName, connection.mServerPort, connection.mUseUdp, connection.mConnectTimeout))
        assert(ActiveProfile.currentProfile!!.inline.getValue("ca").startsWith("-----BEGIN CERTIFICATE-----"))

        val parse = { text: String -> ConfigParser().apply { parseConfig(StringReader(text)) }.convertProfile() }
        // proto tcp-client turns UDP off, and a quoted host in remote is accepted.
        assertEquals(false, parse("proto tcp-client\nremote \"127.0.0.1\" 443").mConnections.single().mUseUdp)
        // Each must throw ConfigParseError: an unclosed inline ca block, a tap device, an unknown
        // protocol on remote, a port above 65535.
        for (bad in listOf("<ca>\nabc", "dev tap", "remote 127.0.0.1 1194 sctp", "remote 127.0.0.1 70000")) {
            assertThrows(ConfigParser.ConfigParseError::class.java) { parse(bad) }
        }
    }

    @Test
    fun theConsentIsAskedThroughAHeadlessFragmentAndADenialConnectsNothing() {
        // A non-null prepare result means consent is still needed, so connecting must start this
        // intent for a result.
        ShadowVpnService.setPrepareResult(Intent("consent"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val helper = VpnHelper(app)
        // consent reads this each time it runs, so changing it later changes the next answer.
        var answer = Activity.RESULT_CANCELED
        // Answers whichever request is pending with the current answer; on rounds with none
        // pending it does nothing.
        val consent: () -> Unit = {
            shadowOf(activity).nextStartedActivityForResult?.let { shadowOf(activity).receiveResult(it.intent, answer, null) }
        }
        // turn = consent makes host deliver the answer while autoConnect waits for it.
        host(turn = consent) { helper.autoConnect(activity, listOf(AutoConnectTask(OpenVpn.TYPE_INFO, listOf(entry(tcp.localPort))))) }
        // A denial leaves both logs empty: no state change and no recorded attempt.
        assertEquals(listOf<Any>(), seen + VpnManager.connections)

        answer = Activity.RESULT_OK
        var granted = false
        host(turn = consent) { granted = helper.checkAndRequestPermission(activity) }
        assertTrue(granted)
    }

    @Test
    fun vpsUtilConnectsThroughTheConfiguredStrategiesAndAChinaAddressOnlyShowsTheDialog() {
        val closed = closedPort()
        // VpsUtil reads the context and the chosen server from QRApplication's shared fields, so
        // both are set first.
        QRApplication.appContext = app
        // The port lists are comma-separated protocol:port pairs; the first holds a closed TCP
        // port, the echo UDP port and the listening TCP port.
        QRApplication.vpServer = VpServer("Local", "", "US", "", "", "", 0,
            "tcp:$closed,udp:${udp.localPort},tcp:${tcp.localPort}", "udp:${udp.localPort}", "127.0.0.1", 0, 0f)
        // OpenVPN over TCP only: the UDP and IKEv2 ports of the server are not tried.
        AppUtils.savePreference(app, "GlobalConfig", """{"connectStrategys":[{"strategy":1,"cfgs":[{"type":1,"connectTimeOut":2}]}]}""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var failed = false
        // host keeps turning until the state is CONNECTED, not just until the block returns;
        // failed records a call of the failure callback.
        host({ VpnManager.currentState == VPN.VPNState.CONNECTED }) { VpsUtil.autoConnect(activity) { failed = true } }
        // The UDP entry is skipped under the TCP-only strategy, and the closed port fails before
        // the listening one connects.
        assertEquals(listOf(listOf(closed, true, "openvpn", false), listOf("${tcp.localPort}", false, "openvpn", false)), attempts())
        host { VpsUtil.vpnInstance.disconnect() }
        assertTrue(PingUtil.getPing("127.0.0.1") < 2000f)

        // Cleared so the size check below sees only this run.
        VpnManager.connections.clear()
        // A saved address with nationShort CN makes VpsUtil show its dialog instead of connecting.
        AppUtils.savePreference(app, "ipJsonModel", """{"nationShort":"CN"}""")
        host({ ShadowDialog.getLatestDialog() != null }) { VpsUtil.autoConnect(activity) { failed = true } }
        assertTrue(failed && ShadowDialog.getLatestDialog().isShowing)
        // No attempt is made: the state stays NOT_CONNECTED and the log is empty.
        assertEquals(listOf(VPN.VPNState.NOT_CONNECTED, 0), listOf(VpnManager.currentState, VpnManager.connections.size))
    }
}
