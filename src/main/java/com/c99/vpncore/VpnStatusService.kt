package com.c99.vpncore

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.c99.ikev2.Ikev2
import com.c99.openvpn.OpenVpn
import com.c99.vpncore.base.VPN
import com.c99.vpncore.impl.DefaultNotificationFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import model.AutoConnectTask
import model.ConnectionEntry
import vpn.ConnectionAttempt
import vpn.VpnManager
import java.util.concurrent.Executors

/**
 * Runs the VPN backends: tries the auto-connect tasks endpoint by endpoint, records every attempt
 * in VpnManager.connections, keeps VpnManager.currentState and shows the VPN notification.
 */
class VpnStatusService : Service() {

    inner class LocalBinder : Binder() {
        val statusService: VpnStatusService
            get() = this@VpnStatusService
    }

    /** One thread for all connect and disconnect work, so they run one at a time. */
    class SerialExecutor {
        private val dispatcher = Executors.newSingleThreadExecutor { Thread(it, "vpn-status").apply { isDaemon = true } }
            .asCoroutineDispatcher()
        val scope = CoroutineScope(SupervisorJob() + dispatcher)

        fun close() {
            scope.cancel()
            dispatcher.close()
        }
    }

    val executor = SerialExecutor()

    /** Cleared to stop an auto-connect between two attempts. */
    @Volatile
    var autoConnecting = false

    private val binder = LocalBinder()
    @Volatile
    private var current: VPN? = null
    /** The last state the backend reported; attempts and disconnects wait on it. */
    private val reported = MutableStateFlow<VPN.VPNState?>(null)

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        executor.close()
        super.onDestroy()
    }

    /**
     * Tries each task's endpoints in order until one connects. Each attempt is recorded; a failed
     * one moves on to the next endpoint, and only the last failure is published.
     */
    suspend fun autoConnectTasks(tasks: List<AutoConnectTask>) {
        autoConnecting = true
        // A backend left from an earlier connection that has since dropped stops listening first.
        current?.onDetach()
        current = null
        try {
            for (task in tasks) {
                if (!autoConnecting) return
                val vpn = backendFor(task)
                vpn.attach(this)
                current = vpn
                for (entry in task.connections) {
                    if (!autoConnecting) return
                    if (tryConnect(vpn, entry)) return
                }
                current = null
                vpn.onDetach()
            }
            if (autoConnecting) publish(VPN.VPNState.CONNECT_FAIL)
        } finally {
            autoConnecting = false
        }
    }

    private fun backendFor(task: AutoConnectTask): VPN = when (task.type.name) {
        OpenVpn.name -> OpenVpn()
        Ikev2.name -> Ikev2()
        else -> throw IllegalArgumentException("unknown VPN type ${task.type}")
    }

    private suspend fun tryConnect(vpn: VPN, entry: ConnectionEntry): Boolean {
        reported.value = null
        val start = System.currentTimeMillis()
        vpn.setConnections(listOf(entry))
        vpn.connect()
        // The backend gives up after the entry's timeout; the extra seconds cover its start.
        val state = withTimeoutOrNull((entry.connectTimeout + 5) * 1000L) { reported.first { it.isEnd() } }
        if (state == null) stop(vpn)
        val connected = state == VPN.VPNState.CONNECTED
        VpnManager.connections.add(
            ConnectionAttempt(entry.port, !connected, System.currentTimeMillis() - start, vpn.getType(), entry.useUdp)
        )
        if (connected) publish(VPN.VPNState.CONNECTED)
        return connected
    }

    /** Disconnects a backend that is connected or connecting and waits until it has stopped. */
    private suspend fun stop(vpn: VPN) {
        if (!vpn.isConnected()) return
        reported.value = null
        vpn.disconnect()
        withTimeoutOrNull(5000) { reported.first { it.isEnd() } }
    }

    private fun VPN.VPNState?.isEnd() = this == VPN.VPNState.CONNECTED ||
        this == VPN.VPNState.CONNECT_FAIL || this == VPN.VPNState.NOT_CONNECTED

    /**
     * Called by the backends. During an auto-connect only connecting goes straight to the store
     * and its listeners: an attempt's end is published once the attempt is recorded.
     */
    fun onStateChanged(state: VPN.VPNState) {
        reported.value = state
        if (autoConnecting && state != VPN.VPNState.CONNECTING) return
        publish(state)
    }

    private fun publish(state: VPN.VPNState) {
        VpnManager.currentState = state
        DefaultNotificationFactory.show(this, state)
    }

    fun notifyStatus(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long) {
        if (VpnManager.currentState == VPN.VPNState.CONNECTED) {
            DefaultNotificationFactory.show(this, VPN.VPNState.CONNECTED, bytesIn, bytesOut)
        }
    }

    /** Disconnects and detaches the backend in use, if any; the state ends not connected. */
    fun launchDisconnect(): Deferred<Unit> = executor.scope.async {
        val vpn = current
        current = null
        if (vpn != null) {
            stop(vpn)
            vpn.onDetach()
        }
        publish(VPN.VPNState.NOT_CONNECTED)
    }
}
