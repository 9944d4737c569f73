/*
 * Adapts an OpenVPN service to the generic VPN interface. attach registers this object with
 * VpnStatus and binds the internal OpenVPN service, and onDetach undoes both. connect saves the
 * active profile and starts the service with its start intent, while disconnect asks the bound
 * service to stop. Levels reported through updateState are mapped to VPN.VPNState, cached in state
 * and forwarded to the status service. attach must run before connect, disconnect or byte-count
 * callbacks, since they dereference statusService and serviceHolder.
 */
package com.c99.openvpn

import android.content.Intent
import android.os.RemoteException
import profile.ActiveProfile
import types.VpnType
import com.c99.openvpn.core.Connection
import com.c99.openvpn.core.ConnectionStatus
import com.c99.openvpn.core.IOpenVPNServiceInternal
import com.c99.openvpn.core.OpenVPNService
import com.c99.openvpn.core.VpnStatus
import com.c99.vpncore.VpnStatusService
import com.c99.vpncore.base.VPN
import com.c99.vpncore.util.ServiceBindHolder
import model.ConnectionEntry
import storage.ProfileStore

class OpenVpn : VPN, VpnStatus.StateListener, VpnStatus.ByteCountListener {

    private var statusService: VpnStatusService? = null
    private lateinit var serviceHolder: ServiceBindHolder<IOpenVPNServiceInternal>
    /**
     * Last state sent to the status service. It stays null until the first mapped level arrives.
     */
    private var state: VPN.VPNState? = null

    override fun getType(): VpnType {
        return Companion
    }

    override fun isConnected(): Boolean {
        // CONNECTING counts as connected, so connect won't start a second attempt and disconnect
        // can stop one in progress.
        return state != null && (state == VPN.VPNState.CONNECTED || state == VPN.VPNState.CONNECTING)
    }

    override suspend fun attach(statusService: VpnStatusService) {
        this.statusService = statusService
        VpnStatus.addStateListener(this)
        VpnStatus.addByteCountListener(this)
        bindVpnService()
    }

    override suspend fun onDetach() {
        serviceHolder.unbind()
        statusService = null
        VpnStatus.removeStateListener(this)
        VpnStatus.removeByteCountListener(this)
    }

    override suspend fun connect() {
        if (!isConnected()) {
            val profile = ActiveProfile.currentProfile

            // Without an active profile the attempt ends at once as CONNECT_FAIL.
            if (profile == null) {
                this.state = VPN.VPNState.CONNECT_FAIL
                statusService?.onStateChanged(VPN.VPNState.CONNECT_FAIL)
                return
            }


            val ctx = statusService!!

            // The profile is added, and both the list and the profile are saved, before the start
            // intent is sent.
            val pm = ProfileStore.getInstance(ctx.applicationContext)
            pm.addProfile(profile)
            pm.saveProfileList(ctx.applicationContext)
            pm.saveProfile(ctx.applicationContext, profile)
            ctx.startService(profile.buildStartIntent(ctx))
        }
    }

    override suspend fun disconnect() {

        if (!isConnected()) return
        if (!serviceHolder.isBound) bindVpnService()
        try {
            // DISCONNECTING is published before the remote call, so it stays set even if stopVpn
            // throws.
            state = VPN.VPNState.DISCONNECTING
            statusService?.onStateChanged(VPN.VPNState.DISCONNECTING)
            serviceHolder.binder!!.stopVpn(true)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun setConnections(connections: List<ConnectionEntry>) {

        val profile = ActiveProfile.currentProfile ?: return

        // Each entry becomes one Connection in the same order; for example, three entries give a
        // three-element array.
        val connectionList = Array(connections.size) {
            Connection().apply {
                this.mServerName = connections[it].host
                this.mServerPort = connections[it].port
                this.mUseUdp = connections[it].useUdp
                this.mConnectTimeout = connections[it].connectTimeout

            }
        }

        // An empty list keeps the old name but still replaces the connections with an empty array.
        if (connections.isNotEmpty()) {
            profile.mName = connections[0].alias
        }
        profile.mConnections = connectionList
    }

    private suspend fun bindVpnService() {
        val intent = Intent(statusService!!, OpenVPNService::class.java)
        intent.action = "com.c99.openvpn.START_SERVICE"
        // The converter uses the local interface when the binder provides one, and otherwise wraps
        // the binder in a proxy.
        serviceHolder = ServiceBindHolder(statusService!!, { binder ->
            val iface = binder.queryLocalInterface("com.c99.openvpn.core.IOpenVPNServiceInternal")
            return@ServiceBindHolder if (iface != null && iface is IOpenVPNServiceInternal) {
                iface
            } else {
                IOpenVPNServiceInternal.Stub.Proxy(binder)
            }
        })
        serviceHolder.bind(intent)
    }


    override fun updateState(state: String, logmessage: String, resId: Int, level: ConnectionStatus, Intent: Intent?) {
        // Levels not listed leave newState null, so they change nothing.
        var newState: VPN.VPNState? = null
        when (level) {
            ConnectionStatus.LEVEL_CONNECTED -> newState = VPN.VPNState.CONNECTED
            ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET -> newState = VPN.VPNState.CONNECTING
            ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED -> newState = VPN.VPNState.CONNECTING
            ConnectionStatus.LEVEL_NOT_CONNECTED -> newState = VPN.VPNState.NOT_CONNECTED
            ConnectionStatus.LEVEL_START -> newState = VPN.VPNState.CONNECTING
            ConnectionStatus.LEVEL_AUTH_FAILED -> newState = VPN.VPNState.CONNECT_FAIL
            else -> {}
        }

        // Only changes are forwarded. START followed by CONNECTING_NO_SERVER_REPLY_YET both map to
        // CONNECTING, so only the first reaches the status service.
        if (newState != null && this.state != newState) {
            // Dropping from connecting straight to not connected counts as a failed attempt
            if (this.state == VPN.VPNState.CONNECTING && newState == VPN.VPNState.NOT_CONNECTED) newState = VPN.VPNState.CONNECT_FAIL
            this.state = newState
            statusService?.onStateChanged(newState)
        }
    }

    override fun updateByteCount(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long) {
        statusService!!.notifyStatus(bytesIn, bytesOut, diffIn, diffOut)
    }

    override fun setConnectedVPN(uuid: String) {}

    /**
     * The companion is the type descriptor returned by getType, and TYPE_INFO exposes the same
     * object.
     */
    companion object : VpnType("openvpn") {
        val TYPE_INFO: VpnType = this
    }
}
