// Stand-in for the OpenVPN core library's connection levels (the native OpenVPN engine cannot be had here).
package com.c99.openvpn.core

enum class ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOT_CONNECTED,
    LEVEL_START,
    LEVEL_AUTH_FAILED
}
