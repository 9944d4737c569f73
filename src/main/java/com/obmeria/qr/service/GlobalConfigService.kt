/*
 * Runs three delayed timers on one Handler, each keyed by a message code: a repeating
 * global-config refresh, a repeating 30-minute VPS-list refresh, and a one-shot VPN disconnect.
 * Commands arrive as the "type" extra of the start intent. handleAction reads the stored
 * GlobalConfig JSON for interval values, then arms or cancels timers. When a refresh timer fires,
 * the handler launches the request in GlobalScope and calls handleAction again, so polling goes on
 * until it is cleared. onDestroy drops every pending message.
 */
package com.obmeria.qr.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Message
import app.prefs.AppUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.http.RequestUtil
import com.obmeria.qr.http.model.ObtainConf
import com.obmeria.qr.utils.VpsUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GlobalConfigService : Service() {
    private val logTag = "GlobalConfigService"

    private val binder = LocalBinder()

    inner class LocalBinder: Binder()

    private val vpnMessageWhat = 1

    private val vpsListMessageWhat = 2

    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private val vpsListIntervalMs = 1800000L // 30min

    companion object {
        const val GLOBAL_CONFIG_MESSAGE_WHAT = 0
    }

    /**
     * Both refresh branches call handleAction in the success callback and in the error callback,
     * so a failed request still schedules the next attempt.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                GLOBAL_CONFIG_MESSAGE_WHAT -> {

                    Logger.t(logTag).v("---------倒计时结束 拉取全局配置---------")
                    GlobalScope.launch {
                        RequestUtil.obtainConf(method = {
                            handleAction("GLOBALCONFIG")
                        }, errorMethod = {
                            handleAction("GLOBALCONFIG")
                        })
                    }

                }

                vpnMessageWhat -> {
                    Logger.t(logTag).v("---------倒计时结束 断开vpn---------")
                    VpsUtil.disConnect()
                }

                vpsListMessageWhat -> {
                    Logger.t(logTag).v("---------倒计时结束 拉取vps列表---------")
                    GlobalScope.launch {
                        // handleAction("VPSLIST") runs right after getVpServer is called, not from
                        // inside its callback.
                        RequestUtil.vpsList(method = {
                            VpsUtil.getVpServer(this@GlobalConfigService){
                                // Only a null result clears QRApplication.vpServer. A non-null
                                // result leaves the stored server unchanged.
                                if (it == null) {
                                    QRApplication.vpServer = null
                                }
                            }
                            handleAction("VPSLIST")
                        }, errorMethod = {
                            handleAction("VPSLIST")
                        })
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Each branch removes pending messages of a code before sending a new one, so repeated calls
     * leave at most one timer per code. If the stored config parses to null, no timer changes.
     */
    fun handleAction(type: String) {
        val configJson = AppUtils.loadPreference(this@GlobalConfigService, "GlobalConfig", "") as String
        val obtainConf = Gson().fromJson(configJson, ObtainConf::class.java)
        if (obtainConf != null) {
            when (type) {
                "GLOBALCONFIG" -> {

                    Logger.t(logTag).v("---------拉取全局配置倒计时开始---------")

                    handler.removeMessages(GLOBAL_CONFIG_MESSAGE_WHAT)
                    // gconfInterval is in minutes, so a value of 5 gives 5 × 60 × 1000 = 300,000
                    // ms.
                    handler.sendEmptyMessageDelayed(GLOBAL_CONFIG_MESSAGE_WHAT, obtainConf.gconfInterval * 60 * 1000L)

                }

                "VPSLIST" -> {

                    Logger.t(logTag).v("---------拉取vps列表倒计时开始---------")

                    handler.removeMessages(vpsListMessageWhat)
                    // Pending list timer is already cleared, so lastVpnState 2 stops VPS list
                    // polling until another action restarts it.
                    if (QRApplication.lastVpnState == 2) return
                    handler.sendEmptyMessageDelayed(vpsListMessageWhat, vpsListIntervalMs)

                }

                "CLEARGLOBALCONFIGMESSAGE" -> {

                    Logger.t(logTag).v("---------清除拉取全局配置倒计时---------")

                    handler.removeMessages(GLOBAL_CONFIG_MESSAGE_WHAT)

                }

                "CLEARVPSMESSAGE" -> {

                    Logger.t(logTag).v("---------清除拉取vps列表倒计时---------")
                    handler.removeMessages(vpsListMessageWhat)

                }

                "CLOSEVPN" -> {

                    Logger.t(logTag).v("---------断开vpn连接倒计时开始---------")

                    handler.removeMessages(vpnMessageWhat)
                    // vpnTimeOut is in minutes, so 10 gives 600,000 ms. The disconnect fires once
                    // and is not re-armed.
                    val vpsDelayed = obtainConf.vpnTimeOut * 60 * 1000L
                    handler.sendEmptyMessageDelayed(vpnMessageWhat, vpsDelayed)

                    Logger.t(logTag).v("---------清除拉取vps列表倒计时---------")
                    // List polling stays off while the disconnect countdown runs. CLEARVPNMESSAGE
                    // restarts it.
                    handler.removeMessages(vpsListMessageWhat)

                }

                "CLEARVPNMESSAGE" -> {

                    Logger.t(logTag).v("---------清除断开vpn连接倒计时---------")
                    handler.removeMessages(vpnMessageWhat)

                    Logger.t(logTag).v("---------拉取vps列表倒计时开始---------")
                    handler.removeMessages(vpsListMessageWhat)
                    // This restart does not check lastVpnState, unlike the VPSLIST branch.
                    handler.sendEmptyMessageDelayed(vpsListMessageWhat, vpsListIntervalMs)

                }

                "GLOBALCONFIG_VPSLIST" -> {

                    Logger.t(logTag).v("---------开启拉取全局配置和vps列表倒计时---------")
                    // Arms both refresh timers together: the config timer uses gconfInterval and
                    // the list timer uses the fixed 30 minutes.
                    handler.removeMessages(GLOBAL_CONFIG_MESSAGE_WHAT)
                    handler.sendEmptyMessageDelayed(GLOBAL_CONFIG_MESSAGE_WHAT, obtainConf.gconfInterval * 60 * 1000L)
                    handler.removeMessages(vpsListMessageWhat)
                    handler.sendEmptyMessageDelayed(vpsListMessageWhat, vpsListIntervalMs)

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every pending message so that no timer fires after the service is destroyed.
        handler.removeCallbacksAndMessages(null)
        QRApplication.launchIntent = null
    }

    override fun onBind(intent: Intent): IBinder? {
        // LocalBinder declares no members, so binding clients receive only the IBinder itself.
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing "type" extra gives "ORHER", which matches no branch, so only
        // the config lookup runs.
        handleAction(intent?.getStringExtra("type") ?:"ORHER")
        return super.onStartCommand(intent, flags, startId)
    }
}
