/*
 * Pairs a list of connection configs with a strategy code.
 */
package com.obmeria.qr.http.model

data class ConnectStrategy(
    val cfgs: List<Cfg>,
    val strategy: Int
)
