package model

import types.VpnType

/**
 * The endpoints to try, in order, through one VPN backend.
 */
data class AutoConnectTask(val type: VpnType, val connections: List<ConnectionEntry>)
