// Stands in for the Mobile Ads SDK internals that QRApplication.onCreate inlines from
// MobileAds.initialize: the settings manager, its service, flags and main-thread helpers. No network:
// the service's initialization completes on the main thread and the waiting listeners are told.
package adsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import status.InitStatusProvider
import wrapper.ValueWrapper

class MobileAdsSettingManager private constructor() {
    val lock = Any()
    var initStarted = false
    var initDone = false
    val listeners = ArrayList<OnInitializationCompleteListener>()
    val service = AdsService()

    /** The SDK's request configuration; nothing reads it here. */
    val requestConfig = Any()
    var initStatus: InitializationStatus? = null

    fun registerApp(context: Context) {
    }

    fun versionString(): String = VERSION

    /** Marks initialization done and hands the status to every waiting listener on the main thread. */
    fun notifyInitialized() {
        synchronized(lock) {
            initStarted = false
            initDone = true
            if (initStatus == null) initStatus = InitStatusProvider(this, 2)
            listeners.forEach { MainThread.handler.post(NotifyListenerTask(this, it, 0)) }
            listeners.clear()
        }
    }

    companion object {
        const val VERSION = "stand-in-1"
        private val instance = MobileAdsSettingManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

class AdsService {
    private var initListener: InitializationListener? = null

    fun setInitListener(listener: InitializationListener) {
        initListener = listener
    }

    fun setStatusListener(listener: StatusListener) {
    }

    fun initialize() {
        MainThread.handler.post { initListener?.onInitialized() }
    }

    fun loadAds(unused: Any?, wrapper: ValueWrapper) {
    }
}

class InitializationListener(private val manager: MobileAdsSettingManager) {
    fun onInitialized() = manager.notifyInitialized()
}

class StatusListener

class NotifyListenerTask(
    private val manager: MobileAdsSettingManager,
    private val listener: OnInitializationCompleteListener,
    private val kind: Int
) : Runnable {
    override fun run() {
        listener.onInitializationComplete(manager.initStatus ?: InitStatusProvider(manager, 3))
    }
}

class AdFlag<T>(val defaultValue: T)

object AdFlags {
    val initFlag = AdFlag(true)

    fun load(context: Context) {
    }
}

class AdClientConfig {
    val flagReader = FlagReader()

    companion object {
        val instance = AdClientConfig()
    }
}

class FlagReader {
    fun <T> read(flag: AdFlag<T>): T = flag.defaultValue
}

object MainThread {
    val handler = Handler(Looper.getMainLooper())
}
