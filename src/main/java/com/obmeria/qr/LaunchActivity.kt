/*
 * Shows the launch screen: on first open it shows the privacy text and waits for the start button;
 * otherwise it plays an animation while loading config and ads, then leaves. onResume reads a
 * stored first-open flag and, if it is not set, calls getGlobalConfig. getGlobalConfig parses the
 * config from a cached preference or from an asset file on a background coroutine, then calls
 * loadAd on the main thread. loadAd copies the config into AdConfig, requests ads, starts a
 * service and starts a countdown. Successful ad callbacks call finishIfReady, whose finishReady
 * flag lets only the first call navigate away.
 */
package com.obmeria.qr

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.AbstractLottieBinding
import app.prefs.AppUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.obmeria.qr.ad.AdUtil
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.http.model.ObtainConf
import com.obmeria.qr.service.GlobalConfigService
import com.obmeria.qr.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.AdWeightComparator
import ui.LaunchCountdownTimer
import ui.NavigationClickListener
import ui.PrivacyAgreeClickListener
import ui2.AdConfig

class LaunchActivity : AppCompatActivity() {

    lateinit var binding: AbstractLottieBinding
    /**
     * Read from the launching intent. DEFAULT_ORIGIN means finishing opens MainActivity; any other
     * value only returns RESULT_OK to the caller.
     */
    private var origin = DEFAULT_ORIGIN
    private var obtainConf: ObtainConf? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the load callbacks, or set to true when AdConfig already holds the ad. Either flag
     * being true shortens the countdown to one second and allows the start interstitial in
     * finishIfReady.
     */
    private var startAdLoaded: Boolean = false
    private var finishAdLoaded: Boolean = false
    @JvmField
    val tag: String = "LaunchActivity"
    var isFirstOpen: Boolean = true
    private var isFirstDialog: Boolean = true
    private var globalConfig = ""
    private val defaultLaunchTime = 3000L
    /**
     * Makes onResume run the launch flow once per visible period; onStop sets it back to true, so
     * coming back runs the flow again.
     */
    private var resumePending = true
    /**
     * One-shot gate for finishIfReady. It is cleared by the first finish and by onStop, so a late
     * ad callback after the screen has stopped does not navigate.
     */
    private var finishReady = true

    override fun onBackPressed() {
        // While the animation is showing, back is ignored; it is passed on only while the privacy
        // text is visible.
        if (binding.scrollView.visibility == View.VISIBLE) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //将状态栏设置为黑色
        val decor = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val option: Int = decor.systemUiVisibility
            // Adds the light-status-bar flag only when it is missing, which makes the status bar
            // icons dark.
            if (option and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR <= 0) {
                decor.systemUiVisibility = option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch)
        origin = intent.getIntExtra("origin", DEFAULT_ORIGIN)
    }

    override fun onResume() {
        super.onResume()
        if (resumePending) {
            resumePending = false
            finishReady = true
            // The default is the field's initial true, so a missing preference counts as a first
            // open.
            isFirstOpen = AppUtils.loadPreference(this, "isFirstOpenAPP", isFirstOpen) as Boolean
            if (isFirstOpen) {
                //隐私政策
                binding.scrollView.visibility = View.VISIBLE
                binding.animationView.visibility = View.GONE
                binding.privacyLinkText.setOnClickListener(NavigationClickListener(this, 0))
                binding.startButton.setOnClickListener(PrivacyAgreeClickListener(binding, this))
                // Returning here means no config, ads or countdown are started on this pass; the
                // flow waits on the start button.
                return
            }
            binding.scrollView.visibility = View.GONE
            binding.animationView.visibility = View.VISIBLE
            binding.animationView.playAnimation()
            getGlobalConfig()
        }
    }

    private fun loadAd(launchTime: Long) {
        obtainConf?.let {
            AdConfig.openPagead = it.open_pagead
            AdConfig.qradkg = it.qradkg
            AdConfig.returnad = it.returnad
            AdConfig.vpnadkg = it.vpnadkg

            // Each outer layer replaces any earlier entry in AdConfig.adLayers under its adSpace.
            // Its inner layers are first sorted with AdWeightComparator, and each inner adId gets
            // a fixed prefix.
            it.adOutLayers.forEach { outerLayer ->
                outerLayer.adInnerLayers = outerLayer.adInnerLayers.sortedWith(AdWeightComparator())
                outerLayer.adInnerLayers.forEach { innerLayer ->
                    innerLayer.adId = "ca-app-pub-0000000000000000/${innerLayer.adId}"
                }
                AdConfig.adLayers[outerLayer.adSpace] = outerLayer
            }

            // A start interstitial is requested only when none is cached; a cached one just counts
            // as loaded.
            if (AdConfig.interstitialAds["start"] == null) {
                AdUtil.loadStartInterstitial(
                    QRApplication.getAppContext(),
                    0
                ) { loaded ->
                    startAdLoaded = loaded
                    if (loaded) {
                        Logger.t(tag).v("loadStartInterstitial success")
                        // A successful load tries to finish at once instead of waiting for the
                        // countdown.
                        finishIfReady(this)
                    }
                }
            } else {
                startAdLoaded = true
            }

            if (AdConfig.interstitialAds["finish"] == null) {
                AdUtil.loadFinishInterstitial(
                    QRApplication.getAppContext(),
                    0
                ) { loaded ->
                    finishAdLoaded = loaded
                    if (loaded) {
                        Logger.t(tag).v("loadFinishInterstitial success")
                        finishIfReady(this)
                    }
                }
            } else {
                finishAdLoaded = true
            }

            // The elvis operator requests a banner only when AdConfig has none under "banner"; the
            // result of the expression is discarded.
            AdConfig.bannerAds["banner"] ?: AdUtil.loadBannerAd(QRApplication.getAppContext(), 0)

            AdConfig.reportAds["report"] ?: AdUtil.loadReportAd(QRApplication.getAppContext(), 0)
        }
        // 启动服务 获取服务列表
        if (QRApplication.launchIntent == null && !this.isDestroyed) {
            val intent = Intent(this, GlobalConfigService::class.java)
            intent.putExtra("type", "GLOBALCONFIG_VPSLIST")
            QRApplication.launchIntent = intent
            startService(intent)
        }

        countDownTimer?.cancel()
        // The flags are read at this moment, so loads that finish later do not change the
        // duration. Example: with launchTime 5000 and a cached start ad, the countdown is 1000 ms.
        val countDown = if (startAdLoaded || finishAdLoaded) 1000L else launchTime
        countDownTimer = LaunchCountdownTimer(this, countDown)
            .apply {
                start()
            }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling the timer and clearing finishReady stops a hidden launch screen from
        // navigating.
        countDownTimer?.cancel()
        resumePending = true
        finishReady = false
    }

    fun getGlobalConfig() {
        // A blank value means no config has been saved yet, so the asset file is read instead.
        globalConfig = AppUtils.loadPreference(this, "GlobalConfig", globalConfig) as String
        isFirstDialog = AppUtils.loadPreference(this, "isFirstDialog", isFirstDialog) as Boolean
        if (globalConfig.isBlank()) {
            Logger.t(tag).v("-------从文件中获取配置-------")
            GlobalScope.launch {
                val context: Context = QRApplication.getAppContext()
                FileUtil.getAssetsFile(
                    context,
                    "global_config.txt"
                ) { text ->
                    if (text.isNullOrBlank()) {
                        Logger.t(tag).v("-------从文件中获取配置失败-------")
                        launch(Dispatchers.Main) {
                            loadAd(defaultLaunchTime)
                        }
                    } else {
                        Logger.t(tag).v("-------从文件中获取配置成功-------")
                        // Saving the text makes later launches take the cache branch.
                        AppUtils.savePreference(QRApplication.getAppContext(), "GlobalConfig", text)
                        obtainConf = Gson().fromJson(text, ObtainConf::class.java)
                        // launchTime is multiplied as seconds, so 4 gives 4000 ms; a null config
                        // or null launchTime gives 3000 ms.
                        val countDown = (obtainConf?.launchTime?.times(1000L)) ?: defaultLaunchTime
                        // Hops back to the main thread because loadAd starts the timer and the
                        // service.
                        launch(Dispatchers.Main) {
                            loadAd(countDown)
                        }
                    }
                }
            }
        } else {
            Logger.t(tag).v("-------从缓存中获取配置-------")
            obtainConf = Gson().fromJson(globalConfig, ObtainConf::class.java)
            val countDown = (obtainConf?.launchTime?.times(1000L)) ?: defaultLaunchTime
            loadAd(countDown)
        }
    }

    companion object {
        const val DEFAULT_ORIGIN = 0

        @JvmStatic
        fun finishIfReady(activity: LaunchActivity) {
            if (activity.finishReady) {
                activity.finishReady = false
                activity.countDownTimer?.cancel()
                activity.binding.animationView.cancelAnimation()
                if (activity.origin == DEFAULT_ORIGIN) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    activity.setResult(Activity.RESULT_OK)
                }
                // The interstitial needs an ad loaded or cached, a "start" entry in adLayers, and
                // that entry's adSwitch turned on.
                if (activity.startAdLoaded || activity.finishAdLoaded) {
                    if (AdConfig.adLayers["start"] != null) {
                        if (AdConfig.adLayers["start"]!!.adSwitch) {
                            // 仅当应用在前台时展示广告
                            val packageName = activity.packageName
                            val activityManager =
                                activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            // Counts as foreground only when both the top and base activity of the
                            // most recent task belong to this package.
                            val runningTasks = activityManager.getRunningTasks(1)
                            var isForeground = false
                            if (runningTasks != null && runningTasks.size > 0) {
                                val info = runningTasks[0]
                                val topPackageName = info.topActivity!!.packageName
                                val basePackageName = info.baseActivity!!.packageName
                                if (topPackageName == packageName && basePackageName == packageName) {
                                    isForeground = true
                                }
                            }
                            if (isForeground) {
                                AdUtil.showStartInterstitial(activity)
                            }
                        }
                    }
                }
                // Runs whether or not an ad was shown, so the launch screen always closes once the
                // gate opens.
                activity.finish()
            }
        }
    }
}
