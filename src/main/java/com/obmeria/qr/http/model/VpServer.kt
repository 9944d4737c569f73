/*
 * Describes one server entry by host, ports, location, load and worth; pingValue is the only
 * mutable property.
 */
package com.obmeria.qr.http.model

/**
 * pingValue still counts in equals and hashCode, so changing it changes both for an instance
 * already stored in a set or map.
 */
data class VpServer(
    val aliasName: String,
    val city: String,
    val country: String,
    val countryName: String,
    val groupName: String,
    val icon: String,
    val loadRate: Int,
    val oports: String,
    val tports: String,
    val vpsHost: String,
    val worth: Int,
    var pingValue: Float,
)
