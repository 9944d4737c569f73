/*
 * Bootstraps the app process: before onCreate it loads a bundled "cert" JSON asset into the VPN
 * profile and credentials, and in onCreate it sets up logging, reads the advertising id, starts
 * remote config, IP and server-list requests, stores a package exclusion list and starts the ad
 * SDK. The companion object holds process-wide state that other screens read and write, such as
 * appState, skipLaunch and googleAdId. Foreground tracking works through two instance flags:
 * onTrimMemory sets uiHidden and onActivityStopped sets stoppedToBackground. onActivityResumed
 * then consumes those flags and opens LaunchActivity on a return from the background.
 */
package com.obmeria.qr.base

import adid.AdIdServiceConnection
import adlog.AdLogger
import adsdk.AdClientConfig
import adsdk.AdFlag
import adsdk.AdFlags
import adsdk.AdsContextInitializer
import adsdk.InitializationListener
import adsdk.MainThread
import adsdk.MobileAdsSettingManager
import adsdk.NotifyListenerTask
import adsdk.StatusListener
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import certs.CertStore
import com.c99.openvpn.core.ConfigParser
import com.c99.vpncore.impl.DefaultNotificationFactory
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.obmeria.qr.LaunchActivity
import com.obmeria.qr.MainActivity
import com.obmeria.qr.R
import com.obmeria.qr.http.RequestUtil
import com.obmeria.qr.http.model.VpServer
import com.obmeria.qr.utils.Cert
import com.obmeria.qr.utils.FileUtil
import com.obmeria.qr.utils.VpsUtil
import ui.AdWeightComparator
import ui2.AdConfig
import common.AdInitCallback
import common.BaseApplication
import flags.AppFlags
import helper.ActivityHelper
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import profile.ActiveProfile
import status.InitStatusProvider
import vpn.VpnCredentials
import wrapper.ValueWrapper
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Objects

class QRApplication : BaseApplication(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Set true when an activity whose class name contains "AdActivity" is created, and false
         * when such an activity stops.
         */
        var adActivityOpen = false

        const val STATE_CURRENT_APP = 0
        const val STATE_BACK_TO_FRONT = 1
        const val STATE_FRONT_TO_BACK = 2

        @JvmField
        var lastVpnState = 0
        /**
         * Holds one of the three STATE_ constants and is rewritten by onTrimMemory,
         * onActivityResumed and onActivityStopped.
         */
        var appState = STATE_CURRENT_APP

        @SuppressLint("StaticFieldLeak")
        @get:JvmName("appContextValue")
        lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        /**
         * Stays empty until the onCreate coroutine finishes, and is set to "" if the bind to the
         * ads identifier service fails.
         */
        var googleAdId = ""
        var launchIntent: Intent? = null

        /**
         * One-shot flag: the next back-to-front resume clears it instead of opening
         * LaunchActivity.
         */
        var skipLaunch = false

        var vpServer: VpServer? = null

    }

    /**
     * Set by onActivityStopped when the top task no longer belongs to this package, and cleared on
     * the next resume.
     */
    var stoppedToBackground = false
    /**
     * Set by onTrimMemory and cleared on the next resume.
     */
    var uiHidden = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The notification icon and main activity class are set before any other startup work.
        DefaultNotificationFactory.notificationIcon = R.mipmap.icon_app1
        ActivityHelper.mainActivityClass = MainActivity::class.java
        // Runs once the base context (and so the assets) is attached, off the main thread. A
        // missing or blank "cert" asset leaves the profile and credentials untouched.
        GlobalScope.launch(Dispatchers.IO) {
            FileUtil.getAssetsFile(this@QRApplication, "cert") {
                if (!it.isNullOrBlank()) {
                    // The asset JSON supplies the ovpn text, the username, password and remoteId,
                    // and a strongswan PEM certificate.
                    val cert = Gson().fromJson(it, Cert::class.java)

                    val ovpnStream = ByteArrayInputStream(cert.ovpn.toByteArray())
                    val reader = InputStreamReader(ovpnStream)
                    val cp = ConfigParser()
                    // A parse failure yields a null profile, and ActiveProfile.currentProfile is
                    // still overwritten with it. The reader is closed only on the success path.
                    val profile = try {
                        cp.parseConfig(reader)
                        reader.close()
                        cp.convertProfile()// throws config parse error
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    } catch (e: ConfigParser.ConfigParseError) {
                        e.printStackTrace()
                        null
                    }

                    ActiveProfile.currentProfile = profile
                    VpnCredentials.username = cert.username
                    VpnCredentials.password = cert.password
                    VpnCredentials.remoteId = cert.remoteId

                    val stored = try {
                        // The strongswan text is parsed as a single X.509 certificate, and any
                        // parse or read error turns it into null.
                        val bytes = ByteArrayInputStream(cert.strongswan.toByteArray())
                        bytes.use {
                            CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
                        }
                    } catch (e: CertificateException) {
                        e.printStackTrace()
                        null
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                    // AppFlags.useCertStore decides whether the certificate is held directly in
                    // VpnCredentials or handed to CertStore; on failure null goes to either place.
                    if (!AppFlags.useCertStore) {
                        VpnCredentials.certificate = stored
                    } else {
                        CertStore.store(stored)
                    }
                }
            }
        }
    }

    /**
     * Rejects every priority and tag, so anything logged through this adapter is dropped.
     */
    class QuietLogAdapter(formatStrategy: PrettyFormatStrategy) :
        AndroidLogAdapter(formatStrategy) {
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return false
        }
    }

    override fun onCreate() {
        super.onCreate()

        appContext = applicationContext

        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("QRApplication:")
            .build()
        // This is the only adapter added here, so the Logger calls in this class produce no output
        // unless another adapter is registered elsewhere.
        Logger.addLogAdapter(QuietLogAdapter(formatStrategy))
        Logger.i("QRApplication on create")

        registerActivityLifecycleCallbacks(this)

        // Reads the advertising id straight from the Google Play services binder
        GlobalScope.launch {
            val context: Context = this@QRApplication
            // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the
            // main-thread branch is not taken here.
            val adId: String = if (Looper.getMainLooper() == Looper.myLooper()) {
                "Cannot call in the main thread, You must call in the other thread"
            } else {
                // If the Play Store package is absent, getPackageInfo throws
                // NameNotFoundException, which ends the coroutine with googleAdId still empty.
                context.packageManager.getPackageInfo("com.android.vending", 0)
                val connection = AdIdServiceConnection(null)
                val intent = Intent("com.google.android.gms.ads.identifier.service.START")
                intent.setPackage("com.google.android.gms")
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // The retrieved flag keeps a connection from being read twice.
                        if (connection.retrieved) {
                            throw IllegalStateException()
                        }
                        connection.retrieved = true
                        // Waits on the connection's queue for the binder delivered once the
                        // service connects.
                        val binder: IBinder = connection.queue.take()
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            // The interface token is written first, then transaction 1 is sent;
                            // readException rethrows any remote error, and readString gives the
                            // id.
                            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                            binder.transact(1, data, reply, 0)
                            reply.readException()
                            reply.readString()
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }
                    } finally {
                        // Unbinds even when the transaction throws.
                        context.unbindService(connection)
                    }
                } else {
                    ""
                }
            }
            googleAdId = adId
        }

        // All three requests start in parallel and none of their results is awaited, so onCreate
        // carries on while they run.
        GlobalScope.launch(Dispatchers.IO) {
            async {
                RequestUtil.obtainConf(method = {
                    it?.let { conf ->
                        AdConfig.openPagead = conf.open_pagead
                        AdConfig.qradkg = conf.qradkg
                        AdConfig.returnad = conf.returnad
                        AdConfig.vpnadkg = conf.vpnadkg
                        conf.adOutLayers.forEach { layer ->
                            layer.adInnerLayers = layer.adInnerLayers.sortedWith(AdWeightComparator())
                            layer.adInnerLayers.forEach { inner ->
                                inner.adId = "ca-app-pub-0000000000000000/" + inner.adId
                            }
                            // Layers are keyed by adSpace, so a later layer with the same adSpace
                            // replaces an earlier one.
                            AdConfig.adLayers[layer.adSpace] = layer
                        }
                    }
                })
            }
            async {
                RequestUtil.ipJson()
            }
            async {
                RequestUtil.vpsList()
            }
        }

        // The app's own package and three Google packages are saved as a string set under
        // "app_black_list" in "app_filter". Duplicates collapse in the HashSet, and any write
        // error is swallowed.
        val blackList = packageName + ",com.google.android.gms,com.google.android.gsf,com.android.vending"
        val list = blackList.split(",")
        Log.v("VpsUtil", "addVpnAppFilter ---  " + list)
        val set = list.toHashSet()
        try {
            val editor = getSharedPreferences("app_filter", MODE_PRIVATE).edit()
            editor.putStringSet("app_black_list", set)
            editor.apply()
        } catch (e: Throwable) {
            e.toString()
        }

        val settingManager: MobileAdsSettingManager = MobileAdsSettingManager.getInstance()
        settingManager.run {
            // The lock makes only one caller start initialization. Because run and synchronized
            // are inline, each return exits onCreate itself, which is harmless since this block
            // comes last.
            synchronized(lock) {
                // If initialization is already in progress, AdInitCallback is only queued to be
                // notified.
                if (initStarted) {
                    listeners.add(AdInitCallback)
                    return
                }

                // If initialization has already finished, listeners are notified at once.
                if (initDone) {
                    notifyInitialized()
                    return
                }

                initStarted = true

                listeners.add(AdInitCallback)

                try {
                    if (AdsContextInitializer.instance == null) {
                        AdsContextInitializer.instance = AdsContextInitializer()
                    }
                    AdsContextInitializer.instance.initialize(
                        this@QRApplication,
                        null
                    )
                    registerApp(this@QRApplication)

                    service.setInitListener(InitializationListener(this))
                    service.setStatusListener(StatusListener())
                    service.initialize()
                    service.loadAds(null, ValueWrapper(null))
                    // Throws NullPointerException if requestConfig is null, and only
                    // RemoteException is caught below.
                    Objects.requireNonNull(requestConfig)
                    Objects.requireNonNull(requestConfig)

                    AdFlags.load(this@QRApplication)
                    val initFlag: AdFlag<Boolean> = AdFlags.initFlag
                    // When the init flag reads false and the version string does not end in "0",
                    // the status is set with code 3 and AdInitCallback is notified on the main
                    // thread.
                    if (!AdClientConfig.instance.flagReader.read(initFlag) && !versionString().endsWith("0")) {
                        AdLogger.info(
                            "Google Mobile Ads SDK initialization functionality " +
                                    "unavailable for this session. Ad requests can be made at" +
                                    " any time."
                        )
                        initStatus = InitStatusProvider(this, 3)
                        MainThread.handler.post(NotifyListenerTask(this, AdInitCallback, 0))
                    }
                } catch (e: RemoteException) {
                    AdLogger.log("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

    }

    /**
     * Application.onTerminate runs only on emulated processes, so the VPN disconnect and cache
     * cleanup here do not run on normal device shutdown.
     */
    override fun onTerminate() {
        super.onTerminate()

        VpsUtil.disConnect()

        val editor = getSharedPreferences("share_data", MODE_PRIVATE).edit()
        editor.remove("ipJsonModel")
        editor.apply()

        unregisterActivityLifecycleCallbacks(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // UI_HIDDEN and BACKGROUND mark the UI hidden, and COMPLETE decides from the top task. Any
        // other level leaves uiHidden unchanged, so a earlier true value yields
        // STATE_FRONT_TO_BACK again.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            uiHidden = true
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            uiHidden = true
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            val mActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // getRunningTasks(1) returns at most the top task. The !! calls throw if its top or
            // base activity is null.
            val runningTaskInfos = mActivityManager.getRunningTasks(1)
            val inFront = (runningTaskInfos != null
                    && runningTaskInfos.size > 0
                    && runningTaskInfos[0].topActivity!!.packageName == packageName
                    && runningTaskInfos[0].baseActivity!!.packageName == packageName)
            uiHidden = !inFront
        }
        if (uiHidden) {
            appState = STATE_FRONT_TO_BACK
            Logger.v("onTrimMemory: TRIM_MEMORY_UI_HIDDEN || TRIM_MEMORY_BACKGROUND")
        } else {
            appState = STATE_CURRENT_APP
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        //此处打开,所以只要是AdActivity,就是打开了广告
        if (activity.javaClass.name.contains("AdActivity")) {
            adActivityOpen = true
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // With neither flag set, this is an ordinary in-app resume. Otherwise both flags are
        // cleared and the app is treated as returning from the background.
        if (!uiHidden && !stoppedToBackground) {
            Logger.v("onResume: ${activity.localClassName}")
            appState = STATE_CURRENT_APP
        } else {
            uiHidden = false
            stoppedToBackground = false

            appState = STATE_BACK_TO_FRONT
            Logger.v("onResume: STATE_BACK_TO_FRONT")

            if (skipLaunch) {
                skipLaunch = false
            } else if (appState == STATE_BACK_TO_FRONT) {
                val intent = Intent(activity, LaunchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The "origin" extra tells LaunchActivity that it was opened by a return to the
                // foreground.
                intent.putExtra("origin", STATE_BACK_TO_FRONT)
                activity.startActivityForResult(intent, 0)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // An ad activity that stops is finished right away and the ad flag is cleared. For other
        // activities, the top task decides whether the app went to the background.
        if (activity.javaClass.name.contains("AdActivity")) {
            adActivityOpen = false
            activity.finish()
        } else {
            val mActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val runningTaskInfos = mActivityManager.getRunningTasks(1)
            val inFront = (runningTaskInfos != null
                    && runningTaskInfos.size > 0
                    && runningTaskInfos[0].topActivity!!.packageName == packageName
                    && runningTaskInfos[0].baseActivity!!.packageName == packageName)
            if (!inFront) {
                appState = STATE_FRONT_TO_BACK
                stoppedToBackground = true
                Logger.v("onStop: STATE_FRONT_TO_BACK")
            } else {
                appState = STATE_CURRENT_APP
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
