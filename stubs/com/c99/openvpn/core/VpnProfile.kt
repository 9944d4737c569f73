// Stand-in for the OpenVPN core library's profile (the native OpenVPN engine cannot be had here).
package com.c99.openvpn.core

import android.content.Context
import android.content.Intent
import java.io.Serializable
import java.util.UUID

class VpnProfile(var mName: String) : Serializable {
    val uuid: String = UUID.randomUUID().toString()
    var mConnections = arrayOf<Connection>()
    /** Inline blocks of the config (ca, cert, key, tls-auth...), by tag. */
    val inline = HashMap<String, String>()
    var authUserPass = false

    fun buildStartIntent(context: Context): Intent =
        Intent(context, OpenVPNService::class.java).putExtra(OpenVPNService.EXTRA_PROFILE, uuid)
}
