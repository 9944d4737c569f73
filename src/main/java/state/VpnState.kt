package state

import com.c99.openvpn.core.VpnProfile
import profile.ActiveProfile

/**
 * The active OpenVPN profile under the name the application uses; it is ActiveProfile's field.
 */
object VpnState {
    var profile: VpnProfile?
        get() = ActiveProfile.currentProfile
        set(value) {
            ActiveProfile.currentProfile = value
        }
}
