/*
 * Holds IP location fields: country names, address, city, IP, coordinates and result flag.
 */
package com.obmeria.qr.http.model

data class IpJsonModel(
    val nationShort: String,
    val nationLong: String,
    val address: String,
    val city: String,
    val ipAddress: String,
    val latitude: String,
    val longitude: String,
    val result: Boolean
)
