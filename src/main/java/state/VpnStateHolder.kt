package state

import com.c99.vpncore.base.VPN
import vpn.VpnManager

/**
 * The VPN state under the name the helper uses; the store itself is VpnManager.currentState.
 */
object VpnStateHolder {
    val state: VPN.VPNState
        get() = VpnManager.currentState

    fun setState(state: VPN.VPNState) {
        VpnManager.currentState = state
    }
}
