package profile

import com.c99.openvpn.core.VpnProfile

/**
 * The OpenVPN profile parsed from the bundled config.
 */
object ActiveProfile {
    @Volatile
    var currentProfile: VpnProfile? = null
}
