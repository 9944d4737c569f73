package com.c99.ikev2

import certs.CertStore
import com.c99.ikev2.core.IkeEngine
import com.c99.vpncore.VpnStatusService
import com.c99.vpncore.base.VPN
import flags.AppFlags
import model.ConnectionEntry
import types.VpnType
import vpn.VpnCredentials

/**
 * Adapts the IKEv2 engine to the VPN interface. It signs in with VpnCredentials and trusts the CA
 * from VpnCredentials, or from CertStore when AppFlags.useCertStore is set.
 */
class Ikev2 : VPN {

    private var statusService: VpnStatusService? = null
    private var connections: List<ConnectionEntry> = emptyList()
    @Volatile
    private var state: VPN.VPNState? = null
    private val engine = IkeEngine { engineState, error -> onEngineState(engineState, error) }

    override fun getType(): VpnType = Companion

    override fun isConnected() = state == VPN.VPNState.CONNECTED || state == VPN.VPNState.CONNECTING

    override suspend fun attach(statusService: VpnStatusService) {
        this.statusService = statusService
    }

    override suspend fun onDetach() {
        engine.stop()
        statusService = null
    }

    /** Only the first endpoint is used; with none set the attempt fails at once. */
    override suspend fun connect() {
        if (isConnected()) return
        state = null
        val entry = connections.firstOrNull()
        val port = entry?.port?.toIntOrNull()
        if (entry == null || port == null) {
            changeState(VPN.VPNState.CONNECT_FAIL)
            return
        }
        val ca = if (AppFlags.useCertStore) CertStore.first() else VpnCredentials.certificate
        engine.start(entry.host, port, entry.connectTimeout, VpnCredentials.remoteId, VpnCredentials.username, VpnCredentials.password, ca)
    }

    override suspend fun disconnect() {
        if (!isConnected()) return
        engine.stop()
    }

    override fun setConnections(connections: List<ConnectionEntry>) {
        this.connections = connections
    }

    /** An engine that stops with an error failed; one that stops without had been disconnected. */
    private fun onEngineState(engineState: IkeEngine.State, error: IkeEngine.ErrorState) {
        changeState(
            when (engineState) {
                IkeEngine.State.CONNECTING -> VPN.VPNState.CONNECTING
                IkeEngine.State.CONNECTED -> VPN.VPNState.CONNECTED
                IkeEngine.State.DISCONNECTING -> VPN.VPNState.DISCONNECTING
                IkeEngine.State.DISABLED ->
                    if (error == IkeEngine.ErrorState.NO_ERROR) VPN.VPNState.NOT_CONNECTED else VPN.VPNState.CONNECT_FAIL
            }
        )
    }

    private fun changeState(newState: VPN.VPNState) {
        if (state == newState) return
        state = newState
        statusService?.onStateChanged(newState)
    }

    /**
     * "ikev2" is the type id of this backend.
     */
    companion object : VpnType("ikev2") {
        val TYPE_INFO: VpnType = this
    }
}
