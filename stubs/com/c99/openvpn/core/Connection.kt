// Stand-in for the OpenVPN core library's server endpoint (the native OpenVPN engine cannot be had here).
package com.c99.openvpn.core

import java.io.Serializable

class Connection : Serializable {
    var mServerName = ""
    var mServerPort = "1194"
    var mUseUdp = true
    /** Seconds; 0 or less means the engine's default. */
    var mConnectTimeout = 0
}
