/*
 * Immutable holder of six values; @Keep stops code shrinking from removing or renaming it.
 */
package com.obmeria.qr.utils

import androidx.annotation.Keep

@Keep
data class Cert(
    val code: Int,
    val ovpn: String,
    val password: String,
    val remoteId: String,
    val strongswan: String,
    val username: String
)
