/*
 * Groups one configuration payload as immutable values: three entry lists, four integer settings,
 * a country string and four boolean flags.
 */
package com.obmeria.qr.http.model

/**
 * Data-class equality and hashCode compare all twelve properties.
 */
data class ObtainConf(
    val adOutLayers: List<AdOutLayer>,
    val connectStrategys: List<ConnectStrategy>,
    val forceUpdatePopup: List<ForceUpdatePopup>,
    val launchTime: Int,
    val gconfInterval: Int,
    val connectedCountry: String,
    val vpnTimeOut: Int,
    val vpnFlowOut: Int,
    val open_pagead: Boolean,
    val qradkg: Boolean,
    val returnad: Boolean,
    val vpnadkg: Boolean
)
