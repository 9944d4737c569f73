package ui2

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.obmeria.qr.http.model.AdOutLayer

/**
 * The ad settings from ObtainConf and the ads loaded for them.
 */
object AdConfig {
    /** The ad spaces by adSpace ("start", "finish", "banner", "report"); the callers use four names for it. */
    @JvmField
    val adLayerMap = LinkedHashMap<String, AdOutLayer>()
    val adLayers get() = adLayerMap
    val layers get() = adLayerMap
    val outLayers get() = adLayerMap

    /** Loaded ads by space, each waiting to be shown once. */
    @JvmField
    val interstitialAds = HashMap<String, InterstitialAd>()
    @JvmField
    val bannerAds = HashMap<String, AdView>()
    @JvmField
    val reportAds = HashMap<String, NativeAd>()

    /** open_pagead: the ad when a create page opens. */
    @JvmField
    var adsEnabled = false
    var openPagead: Boolean
        get() = adsEnabled
        set(value) {
            adsEnabled = value
        }

    /** returnad: the interstitial on back. */
    var returnad = false
    val showInterstitialOnBack get() = returnad

    /** qradkg: the interstitial when a scan starts. */
    var qradkg = false
    val showAd get() = qradkg

    /** vpnadkg: the VPN interstitial (HomeFragment.showInterstitialAd). */
    var vpnadkg = false
    val interstitialSwitch get() = vpnadkg
}
