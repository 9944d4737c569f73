package com.c99.vpncore.base

import com.c99.vpncore.VpnStatusService
import model.ConnectionEntry
import types.VpnType

/**
 * One VPN backend as VpnStatusService drives it: attach, setConnections, connect, disconnect,
 * onDetach. Each backend reports its states back through VpnStatusService.onStateChanged.
 */
interface VPN {
    fun getType(): VpnType
    fun isConnected(): Boolean
    suspend fun attach(statusService: VpnStatusService)
    suspend fun onDetach()
    suspend fun connect()
    suspend fun disconnect()
    fun setConnections(connections: List<ConnectionEntry>)

    enum class VPNState {
        CONNECTED, CONNECTING, NOT_CONNECTED, CONNECT_FAIL, DISCONNECTING
    }

    interface StateListener {
        fun onVpnStateChanged(state: VPNState)
    }
}
