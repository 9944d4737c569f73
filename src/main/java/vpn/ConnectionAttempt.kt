package vpn

import types.VpnType

/**
 * One connection attempt: the port tried, whether it failed, how long it took in milliseconds,
 * the backend and whether it went over UDP.
 */
data class ConnectionAttempt(
    val port: String,
    val failed: Boolean,
    val connectionTime: Long,
    val protocol: VpnType,
    val isUdp: Boolean
)
