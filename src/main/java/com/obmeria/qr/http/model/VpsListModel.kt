/*
 * Pairs certificate details and a LimitConf with a typed server list and an untyped pro-server
 * list.
 */
package com.obmeria.qr.http.model

data class VpsListModel(
    val certUrl: String,
    val certVersion: Int,
    val limitConf: LimitConf,
    val proVpServers: List<Any>,
    val vpServers: List<VpServer>
)
