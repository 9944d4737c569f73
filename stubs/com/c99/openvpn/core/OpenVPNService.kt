// Stand-in for the OpenVPN core library's VPN service (the native OpenVPN engine cannot be had
// here). No tunnel is made: when started with a profile it reaches the profile's endpoints in
// order (a TCP connect, or over UDP a client reset packet answered by the server) within each
// connection's timeout and reports the engine's levels through VpnStatus; stopVpn reports not
// connected.
package com.c99.openvpn.core

import android.app.Service
import android.content.Intent
import android.os.IBinder
import storage.ProfileStore
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * Extends plain Service, not VpnService as the library's service does, so starting it needs no VPN
 * consent from VpnService.prepare.
 */
class OpenVPNService : Service() {
    companion object {
        const val EXTRA_PROFILE = "com.c99.openvpn.profileUUID"
        private const val DEFAULT_TIMEOUT = 120
    }

    private val lock = Any()
    private var engine: Thread? = null
    private var socket: Closeable? = null

    private val binder = object : IOpenVPNServiceInternal.Stub() {
        override fun stopVpn(replaceConnection: Boolean): Boolean {
            synchronized(lock) {
                engine?.interrupt()
                engine = null
                socket?.close()
                VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.LEVEL_NOT_CONNECTED)
            }
            return true
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val profile = intent?.getStringExtra(EXTRA_PROFILE)?.let { ProfileStore.getInstance(this).getProfile(this, it) }
        synchronized(lock) {
            engine?.interrupt()
            socket?.close()
            engine = if (profile == null) {
                VpnStatus.updateStateString("NOPROCESS", "no profile", ConnectionStatus.LEVEL_NOT_CONNECTED)
                null
            } else thread(name = "openvpn") { run(profile) }
        }
        return START_NOT_STICKY
    }

    /** Reports only while this thread is still the running engine. */
    private fun report(state: String, message: String, level: ConnectionStatus): Boolean = synchronized(lock) {
        if (engine !== Thread.currentThread()) return false
        VpnStatus.updateStateString(state, message, level)
        true
    }

    private fun run(profile: VpnProfile) {
        if (!report("VPN_GENERATE_CONFIG", "", ConnectionStatus.LEVEL_START)) return
        for (c in profile.mConnections) {
            val where = "${c.mServerName}:${c.mServerPort}"
            if (!report(if (c.mUseUdp) "WAIT" else "TCP_CONNECT", where, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET)) return
            // Any TCP accept or any UDP reply counts as success here, with no TLS handshake or
            // credential check after it. The profile's inline blocks and authUserPass go unused
            // and LEVEL_AUTH_FAILED is never reported, whereas the real engine can fail at this
            // step.
            if (reach(c)) {
                if (!report("AUTH", where, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED)) return
                VpnStatus.setConnectedVPN(profile.uuid)
                report("CONNECTED", "SUCCESS,$where", ConnectionStatus.LEVEL_CONNECTED)
                return
            }
        }
        report("NOPROCESS", "no server reached", ConnectionStatus.LEVEL_NOT_CONNECTED)
    }

    private fun reach(c: Connection): Boolean {
        val timeout = (if (c.mConnectTimeout > 0) c.mConnectTimeout else DEFAULT_TIMEOUT) * 1000
        return try {
            val address = InetSocketAddress(c.mServerName, c.mServerPort.toInt())
            if (c.mUseUdp) {
                DatagramSocket().use { udp ->
                    synchronized(lock) { socket = udp }
                    udp.soTimeout = timeout
                    udp.connect(address)
                    // P_CONTROL_HARD_RESET_CLIENT_V2, key id 0: session id, no acks, packet id 0.
                    val reset = byteArrayOf(0x38) + Random.nextBytes(8) + ByteArray(5)
                    udp.send(DatagramPacket(reset, reset.size))
                    udp.receive(DatagramPacket(ByteArray(1500), 1500))
                }
            } else {
                Socket().use { tcp ->
                    synchronized(lock) { socket = tcp }
                    tcp.connect(address, timeout)
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onDestroy() {
        synchronized(lock) {
            engine?.interrupt()
            engine = null
            socket?.close()
        }
        super.onDestroy()
    }
}
