package com.obmeria.qr.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.binding.BaseAdUnifiedBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.obmeria.qr.http.model.AdInnerLayer
import com.orhanobut.logger.Logger
import ui2.AdConfig

/**
 * Loads and shows the ads of the spaces in AdConfig. A space's units are tried in the order of its
 * inner layers (sorted by weight); a unit that fails to load passes on to the next. Nothing loads or
 * shows for a space that is missing or switched off.
 */
object AdUtil {
    private const val TAG = "AdUtil"

    /** The interstitial spaces that the scan, VPN and create-page ads take, first loaded first. */
    private val prioritySpaces = listOf("finish", "start")

    private fun unitAt(space: String, index: Int): AdInnerLayer? =
        AdConfig.adLayers[space]?.takeIf { it.adSwitch }?.adInnerLayers?.getOrNull(index)

    private fun request() = AdRequest.Builder().build()

    fun loadStartInterstitial(context: Context, index: Int, onLoaded: (Boolean) -> Unit) =
        loadInterstitial(context, "start", index, onLoaded)

    fun loadFinishInterstitial(context: Context, index: Int, onLoaded: (Boolean) -> Unit) =
        loadInterstitial(context, "finish", index, onLoaded)

    /** Caches the first unit from index on that loads; onLoaded(false) once no unit is left. */
    private fun loadInterstitial(context: Context, space: String, index: Int, onLoaded: (Boolean) -> Unit) {
        val unit = unitAt(space, index) ?: return onLoaded(false)
        InterstitialAd.load(context, unit.adId, request(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                AdConfig.interstitialAds[space] = ad
                onLoaded(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger.t(TAG).v("$space ${unit.adId}: ${error.message}")
                loadInterstitial(context, space, index + 1, onLoaded)
            }
        })
    }

    fun showStartInterstitial(activity: Activity) {
        showInterstitial(activity, "start", null)
    }

    fun showFinishInterstitial(activity: Activity) {
        showInterstitial(activity, "finish", null)
    }

    fun showInterstitialAd(activity: Activity) {
        showPriorityInterstitial(activity) {}
    }

    fun showAd(activity: Activity, onClose: (() -> Unit)? = null) {
        showPriorityInterstitial(activity) { onClose?.invoke() }
    }

    /** Shows the first loaded interstitial of prioritySpaces; onClose runs when it closes, or at once if none shows. */
    fun showPriorityInterstitial(activity: Activity, onClose: () -> Unit) {
        if (prioritySpaces.none { showInterstitial(activity, it, onClose) }) onClose()
    }

    /** Shows the space's loaded interstitial once; when it closes the space loads its next one. */
    private fun showInterstitial(activity: Activity, space: String, onClose: (() -> Unit)?): Boolean {
        if (AdConfig.adLayers[space]?.adSwitch != true) return false
        val ad = AdConfig.interstitialAds.remove(space) ?: return false
        val context = activity.applicationContext
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadInterstitial(context, space, 0) {}
                onClose?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) = onAdDismissedFullScreenContent()
        }
        ad.show(activity)
        return true
    }

    fun loadBannerAd(context: Context, index: Int) {
        loadBanner(context, index) { AdConfig.bannerAds["banner"] = it }
    }

    private fun loadBanner(context: Context, index: Int, onLoaded: (AdView) -> Unit) {
        val unit = unitAt("banner", index) ?: return
        val adView = AdView(context)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = unit.adId
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() = onLoaded(adView)

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger.t(TAG).v("banner ${unit.adId}: ${error.message}")
                loadBanner(context, index + 1, onLoaded)
            }
        })
        adView.loadAd(request())
    }

    /** Puts the loaded banner (or one loaded now) into container. */
    fun showBannerAd(fragment: Fragment, onShown: (() -> Unit)?, container: FrameLayout) {
        if (AdConfig.adLayers["banner"]?.adSwitch != true) return
        val place: (AdView) -> Unit = { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
            container.removeAllViews()
            container.addView(adView)
            container.visibility = View.VISIBLE
            onShown?.invoke()
        }
        AdConfig.bannerAds.remove("banner")?.let(place) ?: loadBanner(fragment.requireContext(), 0, place)
    }

    fun loadReportAd(context: Context, index: Int) {
        loadNative(context, index) { AdConfig.reportAds["report"] = it }
    }

    private fun loadNative(context: Context, index: Int, onLoaded: (NativeAd) -> Unit) {
        val unit = unitAt("report", index) ?: return
        AdLoader.Builder(context, unit.adId)
            .forNativeAd { onLoaded(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.t(TAG).v("report ${unit.adId}: ${error.message}")
                    loadNative(context, index + 1, onLoaded)
                }
            })
            .build()
            .loadAd(request())
    }

    /** Fills the ad_unified layout with the loaded native ad (or one loaded now) and shows it. */
    fun showReportAd(activity: Activity, onShown: (() -> Unit)?, binding: BaseAdUnifiedBinding) {
        if (AdConfig.adLayers["report"]?.adSwitch != true) return
        val show: (NativeAd) -> Unit = { ad ->
            val adView = binding.root as NativeAdView
            binding.titleView.text = ad.headline
            binding.contentView.text = ad.body
            binding.iconView.setImageDrawable(ad.icon?.drawable)
            adView.setHeadlineView(binding.titleView)
            adView.setBodyView(binding.contentView)
            adView.setIconView(binding.iconView)
            adView.setNativeAd(ad)
            adView.visibility = View.VISIBLE
            onShown?.invoke()
        }
        AdConfig.reportAds.remove("report")?.let(show) ?: loadNative(activity, 0, show)
    }
}
