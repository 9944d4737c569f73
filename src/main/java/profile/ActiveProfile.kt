package profile

import com.c99.openvpn.core.VpnProfile

/**
 * The OpenVPN profile parsed from the bundled config; state.VpnState.profile is the same field.
 */
object ActiveProfile {
    @Volatile
    var currentProfile: VpnProfile? = null
}
