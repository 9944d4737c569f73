// Stand-in for the native IKEv2 engine (an IKE daemon behind a VpnService, which cannot be had
// here). No tunnel is made: start reaches the server's IKE port over UDP within the timeout (an
// IKE_SA_INIT header, answered by the server) and reports the engine's states to the listener;
// stop reports disabled.
package com.c99.ikev2.core

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.security.cert.X509Certificate
import kotlin.concurrent.thread
import kotlin.random.Random

class IkeEngine(private val listener: (State, ErrorState) -> Unit) {
    enum class State { DISABLED, CONNECTING, CONNECTED, DISCONNECTING }
    enum class ErrorState { NO_ERROR, AUTH_FAILED, UNREACHABLE }

    private val lock = Any()
    private var engine: Thread? = null
    private var socket: DatagramSocket? = null

    fun start(host: String, port: Int, timeoutSeconds: Int, remoteId: String, username: String, password: String, ca: X509Certificate?) {
        synchronized(lock) {
            stopLocked()
            // Without a user, a password and a CA to check the server against, no IKE_AUTH can follow.
            if (username.isEmpty() || password.isEmpty() || ca == null) {
                listener(State.DISABLED, ErrorState.AUTH_FAILED)
                return
            }
            listener(State.CONNECTING, ErrorState.NO_ERROR)
            engine = thread(name = "ikev2 $remoteId") {
                val reached = try {
                    DatagramSocket().use { udp ->
                        synchronized(lock) { socket = udp }
                        udp.soTimeout = timeoutSeconds.coerceAtLeast(1) * 1000
                        udp.connect(InetSocketAddress(host, port))
                        // IKE header: SPIi, SPIr 0, no payload, version 2.0, IKE_SA_INIT, initiator, message 0.
                        val header = ByteBuffer.allocate(28).put(Random.nextBytes(8)).put(ByteArray(8))
                            .put(0).put(0x20).put(34).put(0x08).putInt(0).putInt(28).array()
                        // On the NAT-T port, IKE messages follow a four-byte zero marker.
                        val packet = if (port == 4500) ByteArray(4) + header else header
                        udp.send(DatagramPacket(packet, packet.size))
                        udp.receive(DatagramPacket(ByteArray(1500), 1500))
                    }
                    true
                } catch (e: Exception) {
                    false
                }
                synchronized(lock) {
                    if (engine === Thread.currentThread()) {
                        if (reached) listener(State.CONNECTED, ErrorState.NO_ERROR)
                        else {
                            engine = null
                            listener(State.DISABLED, ErrorState.UNREACHABLE)
                        }
                    }
                }
            }
        }
    }

    fun stop() {
        synchronized(lock) {
            if (engine == null) return
            listener(State.DISCONNECTING, ErrorState.NO_ERROR)
            stopLocked()
            listener(State.DISABLED, ErrorState.NO_ERROR)
        }
    }

    private fun stopLocked() {
        engine?.interrupt()
        engine = null
        socket?.close()
    }
}
