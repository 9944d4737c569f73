package ui2

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.obmeria.qr.http.model.AdOutLayer

/**
 * The ad settings from ObtainConf and the ads loaded for them.
 */
object AdConfig {
    /** The ad spaces by adSpace ("start", "finish", "banner", "report"). */
    @JvmField
    val adLayers = LinkedHashMap<String, AdOutLayer>()

    /** Loaded ads by space, each waiting to be shown once. */
    @JvmField
    val interstitialAds = HashMap<String, InterstitialAd>()
    @JvmField
    val bannerAds = HashMap<String, AdView>()
    @JvmField
    val reportAds = HashMap<String, NativeAd>()

    /** open_pagead: the ad when a create page opens. */
    @JvmField
    var openPagead = false

    /** returnad: the interstitial on back. */
    var returnad = false

    /** qradkg: the interstitial when a scan starts. */
    var qradkg = false

    /** vpnadkg: the VPN interstitial (HomeFragment.showInterstitialAd). */
    var vpnadkg = false
}
