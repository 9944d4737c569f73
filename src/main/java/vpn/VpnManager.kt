package vpn

import com.c99.vpncore.base.VPN
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one store of the VPN state, the listeners told of each change, and the connection attempts
 * made since the last report.
 */
object VpnManager {
    val listeners: MutableList<VPN.StateListener> = CopyOnWriteArrayList()
    val connections: MutableList<ConnectionAttempt> = CopyOnWriteArrayList()

    @Volatile
    var currentState = VPN.VPNState.NOT_CONNECTED
        set(value) {
            val changed: Boolean
            synchronized(this) {
                changed = field != value
                field = value
            }
            if (changed) listeners.forEach { it.onVpnStateChanged(value) }
        }
}
