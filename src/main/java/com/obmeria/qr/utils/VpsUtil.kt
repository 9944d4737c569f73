/*
 * Drives automatic VPN connection. autoConnect checks connectivity and the stored location, then
 * either reuses the server kept in QRApplication.vpServer or has getVpServer pick one, and finally
 * calls getConnectionList to build connection tasks. getVpServer reads the server list from
 * preferences or a bundled asset, pings every server in parallel, reports the results, and stores
 * a random low-latency pick in QRApplication.vpServer. getConnectionList dereferences that server
 * with !!, so it must run only after a server is set. It turns the stored GlobalConfig strategies
 * and the server's port lists into OpenVpn and Ikev2 tasks for the shared VpnHelper. Failure is
 * reported only through the callbacks; a successful hand-off calls nothing back.
 */
package com.obmeria.qr.utils

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import androidx.fragment.app.FragmentActivity
import com.c99.ikev2.Ikev2
import com.c99.openvpn.OpenVpn
import com.c99.vpncore.VpnHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.obmeria.qr.R
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.http.RequestUtil
import com.obmeria.qr.http.model.IpJsonModel
import com.obmeria.qr.http.model.ObtainConf
import com.obmeria.qr.http.model.VpServer
import com.obmeria.qr.http.model.VpsListModel
import app.binding.DialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.prefs.AppUtils
import model.AutoConnectTask
import model.ConnectionEntry

object VpsUtil {

    /**
     * One VpnHelper is built on first use from the application context and shared by
     * getConnectionList and disConnect, so connecting and disconnecting act on the same helper.
     */
    val vpnInstance: VpnHelper by lazy { VpnHelper(QRApplication.getAppContext()) }

    /**
     * 自动连接
     * @param fragmentActivity
     * @param error
     */
    fun autoConnect(fragmentActivity: FragmentActivity, error: () -> Unit) {
        // activeNetworkInfo is null when there is no default network. Either that or a network
        // that is not yet connected ends the attempt before any server or config is read.
        var cm = QRApplication.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected) {
            try {
                // The toast is posted to the main looper because this method and its callbacks may
                // run on a background thread. error is invoked right after posting, without
                // waiting for the toast.
                Handler(Looper.getMainLooper()).post {
                    fragmentActivity.showLongToast(R.string.tip_network_not_connected)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            error.invoke()
        } else {
            // The stored location record may be missing, so ipJson is treated as nullable and both
            // comparisons use safe calls. A null record does not match, and the flow goes on to
            // connect.
            var ipJsonModel = AppUtils.loadPreference(QRApplication.getAppContext(), "ipJsonModel", "") as String
            val ipJson = Gson().fromJson(ipJsonModel, IpJsonModel::class.java)
            Logger.t("VpsUtil").d(ipJson)
            // A match on either the short code or the long name is enough to stop here.
            if ("CN".equals(ipJson?.nationShort) || "China".equals(ipJson?.nationLong)) {
                // The dialog is built on the main dispatcher, while error is invoked at once from
                // the calling thread, so the caller learns of the failure before the dialog
                // appears. The dialog can only be closed with its OK button.
                GlobalScope.launch(Dispatchers.Main) {
                    val dialog = Dialog(fragmentActivity, R.style.Widget_App_Dialog)
                    val binding = DialogBinding.inflate(fragmentActivity.layoutInflater)
                    binding.contentView.text = fragmentActivity.getString(R.string.vpn_dialog_content)
                    binding.contentView.movementMethod = ScrollingMovementMethod.getInstance()
                    binding.okButton.setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.setContentView(binding.root)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
                error.invoke()
            } else {
                // A server picked earlier by getVpServer is reused as it is. Only when none is
                // stored is the list loaded and pinged again.
                if (QRApplication.vpServer != null) {
                    getConnectionList(fragmentActivity) {
                        try {
                            Handler(Looper.getMainLooper()).post {
                                fragmentActivity.showLongToast(R.string.tip_abnormal_vpn_connection)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        error.invoke()
                    }
                } else {
                    // getVpServer may call back from an IO coroutine, so the failure paths below
                    // still post their toasts to the main looper.
                    getVpServer(fragmentActivity) { vpServer ->
                        if (vpServer == null) {
                            try {
                                Handler(Looper.getMainLooper()).post {
                                    fragmentActivity.showLongToast(R.string.tip_abnormal_vpn_connection)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            error.invoke()
                        } else {
                            getConnectionList(fragmentActivity) {
                                try {
                                    Handler(Looper.getMainLooper()).post {
                                        fragmentActivity.showLongToast(R.string.tip_abnormal_vpn_connection)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                error.invoke()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始连接
     */
    fun getConnectionList(
        fragmentActivity: FragmentActivity,
        callback: () -> Unit
    ) {
        // Without a stored GlobalConfig there is no strategy to follow, so the callback, which
        // callers treat as failure, fires and nothing is attempted.
        var strategyJson = AppUtils.loadPreference(fragmentActivity, "GlobalConfig", "") as String
        if (strategyJson.isBlank()) {
            callback.invoke()
            return
        }
        var strategy = Gson().fromJson(strategyJson, ObtainConf::class.java)
        var vpnOtupForUdp = ArrayList<ConnectionEntry>()
        var vpnOtupForTcp = ArrayList<ConnectionEntry>()
        var vpnTport = ArrayList<ConnectionEntry>()
        var isOtupTcp = false
        var isOutpUdp = false
        var isTport = false
        // Each strategy's cfgs decide the entries: strategy 1 with cfg type 1 takes the tcp ports
        // of oports, type 2 takes its udp ports, and strategy 2 takes the udp ports of tports.
        // Every entry carries that cfg's connect timeout and canDrop = true.
        strategy.connectStrategys.forEach { connectStrategy ->
            connectStrategy.cfgs.forEach { cfg ->
                if (connectStrategy.strategy == 1) {
                    //openvpn模式
                    if (cfg.type == 1) {
                        //otup tcp
                        var server = QRApplication.vpServer
                        // oports is a comma list of protocol:port pairs. For "tcp:443,udp:1194"
                        // this branch adds one entry on port 443 and skips the udp pair. Each
                        // matching cfg appends again, so two type 1 cfgs give repeated entries.
                        server!!.oports.split(",").forEach {
                            val obt = it.split((":"))
                            if (obt[0] == "tcp") {
                                vpnOtupForTcp.add(
                                    ConnectionEntry(
                                        alias = server.aliasName,
                                        host = server.vpsHost,
                                        port = obt[1],
                                        canDrop = true,
                                        connectTimeout = cfg.connectTimeOut.toInt()
                                    )
                                )
                            }
                        }
                        isOtupTcp = true
                    } else if (cfg.type == 2) {
                        var server = QRApplication.vpServer
                        server!!.oports.split(",").forEach {
                            val obt = it.split((":"))
                            if (obt[0] == "udp") {
                                vpnOtupForUdp.add(
                                    ConnectionEntry(
                                        alias = server.aliasName,
                                        host = server.vpsHost,
                                        port = obt[1],
                                        canDrop = true,
                                        connectTimeout = cfg.connectTimeOut.toInt(),
                                        useUdp = true
                                    )
                                )
                            }
                        }
                        //otup udp
                        isOutpUdp = true
                    }
                } else if (connectStrategy.strategy == 2) {
                    var server = QRApplication.vpServer!!
                    // Only the udp pairs of tports are used; tcp pairs there are ignored.
                    server.tports.split(",").forEach {
                        var obt = it.split((":"))
                        if (obt[0] == "udp") {
                            vpnTport.add(
                                ConnectionEntry(
                                    alias = server.aliasName,
                                    host = server.vpsHost,
                                    port = obt[1],
                                    canDrop = true,
                                    connectTimeout = cfg.connectTimeOut.toInt(),
                                    useUdp = true
                                )
                            )
                        }
                    }
                    isTport = true
                }
            }
        }
        // This fallback fills the lists with default ConnectionEntry settings and sets every flag, so
        // the server's own ports become tasks when no strategy gave any.
        if (!(vpnOtupForUdp.isNotEmpty() || vpnOtupForTcp.isNotEmpty() || vpnTport.isNotEmpty())) {
            isOtupTcp = true
            isOutpUdp = true
            isTport = true
            var vpServer = QRApplication.vpServer!!
            vpServer.oports.split(",").forEach {
                val obt = it.split(":")
                if (obt[0] == "udp") {
                    vpnOtupForUdp.add(
                        ConnectionEntry(
                            alias = vpServer.aliasName,
                            host = vpServer.vpsHost,
                            port = obt[1],
                            useUdp = true
                        )
                    )
                } else if (obt[0] == "tcp") {
                    vpnOtupForTcp.add(
                        ConnectionEntry(
                            alias = vpServer.aliasName,
                            host = vpServer.vpsHost,
                            port = obt[1]
                        )
                    )
                }
            }
            vpServer.tports.split(",").forEach {
                val obt = it.split(":")
                if (obt[0] == "udp") {
                    vpnTport.add(
                        ConnectionEntry(
                            alias = vpServer.aliasName,
                            host = vpServer.vpsHost,
                            port = obt[1],
                            useUdp = true
                        )
                    )
                }
            }
        }
        // Tasks are added in a fixed order: OpenVpn over tcp, then OpenVpn over udp, then Ikev2. A
        // task is only added when its list has entries, so an empty protocol never reaches the
        // helper.
        var task = ArrayList<AutoConnectTask>()
        if (isOtupTcp && vpnOtupForTcp.isNotEmpty()) {
            task.add(
                AutoConnectTask(
                    OpenVpn.TYPE_INFO,
                    vpnOtupForTcp
                )
            )
        }
        if (isOutpUdp && vpnOtupForUdp.isNotEmpty()) {
            task.add(
                AutoConnectTask(
                    OpenVpn.TYPE_INFO,
                    vpnOtupForUdp
                )
            )
        }
        if (isTport && vpnTport.isNotEmpty()) {
            task.add(AutoConnectTask(Ikev2.TYPE_INFO, vpnTport))
        }
        // An empty task list, for example when the server's port strings hold no tcp or udp pairs,
        // is reported through the callback. Otherwise the helper is started on GlobalScope, and
        // this method returns without waiting for or reporting the result.
        if (task.isEmpty()) {
            callback.invoke()
        } else {
            GlobalScope.launch {
                vpnInstance.autoConnect(fragmentActivity, task)
            }
        }
    }

    /**
     * 从本地获取vpn列表
     */
    fun getVpServer(
        context: Context,
        method: (vpServer: VpServer?) -> Unit
    ) {
        // This handler is shared by both list sources. A null or empty model fails at once through
        // method(null); otherwise selection runs in an IO coroutine and method is called from
        // there.
        val vpsListInfo = { model: VpsListModel? ->
            if (model == null || model.vpServers.isEmpty()) {
                method(null)
            } else {
                val vpServers = model.vpServers
                Logger.t("VpsUtil").i("vpServers.size = ${vpServers.size}")
                //再ping一下，筛选延迟不超过最小值1.2倍的服务器，随机选择一个
                GlobalScope.launch(Dispatchers.IO) {
                    // Each ping runs in its own child coroutine. join on the parent launch waits
                    // until all children finish, so every pingValue is set before the minimum is
                    // taken.
                    launch {
                        vpServers.forEach {
                            launch {
                                it.pingValue = PingUtil.getPing(it.vpsHost)
                            }
                        }
                    }.join()
                    Logger.t("VpsUtil").d(vpServers)
                    // The report is sent in a sibling coroutine that is not joined, so selection
                    // continues while RequestUtil.servers runs.
                    launch {
                        //上报服务器信息
                        var reportArr = JsonArray()
                        vpServers.forEach {
                            var p = JsonObject()
                            p.addProperty("pingValue", it.pingValue)
                            p.addProperty("serverIp", it.vpsHost)
                            p.addProperty("serverNation", it.country)
                            p.addProperty("serverAlias", it.aliasName)
                            reportArr.add(p)
                        }
                        RequestUtil.servers(reportArr)
                    }
                    // Seeding with the first server works because an empty list was rejected
                    // above.
                    var minPing = vpServers[0].pingValue
                    vpServers.forEach { server ->
                        if (server.pingValue < minPing) {
                            minPing = server.pingValue
                        }
                    }
                    // Servers within 20 percent of the fastest stay. With a minimum of 100 the
                    // cut-off is 120, so 118 passes and 125 is dropped.
                    var vpS = vpServers.filter { it.pingValue <= minPing * 1.2 }
                    Logger.t("VpsUtil").i(vpS.toString())
                    if (vpS.isNotEmpty()) {
                        // 优先选择配置中指定国家的服务器
                        var connectedCountry = ""
                        val config = AppUtils.loadPreference(context, "GlobalConfig", "") as String
                        // connectedCountry stays empty when no GlobalConfig is stored, which skips
                        // the country preference.
                        if (!config.isBlank()) {
                            val obtainConf: ObtainConf = Gson().fromJson(config, ObtainConf::class.java)
                            connectedCountry = obtainConf.connectedCountry
                        }
                        if (!connectedCountry.isBlank()) {
                            // The country filter only narrows the list when it finds a match. With
                            // no server in that country, the latency shortlist is kept as it is.
                            val countryServers = vpS.filter { it.country == connectedCountry }
                            if (countryServers.isNotEmpty()) {
                                vpS = countryServers
                            }
                        }
                        if (vpS.isNotEmpty()) {
                            // The pick is stored in the shared QRApplication.vpServer before the
                            // callback, because getConnectionList reads the server from there
                            // rather than from the argument.
                            QRApplication.vpServer = vpS.random()
                            method(QRApplication.vpServer)
                        } else {
                            method(null)
                        }
                    } else {
                        method(null)
                    }
                }
            }
        }
        var vpsListModel: VpsListModel? = null
        var vpsListJson = AppUtils.loadPreference(context, "vpnList", "") as String
        // With no cached list, the bundled vps_list.txt asset is read on an IO coroutine and
        // cached under vpnList, so later calls take the cache path.
        if (vpsListJson.isBlank()) {
            GlobalScope.launch(Dispatchers.IO) {
                FileUtil.getAssetsFile(context, "vps_list.txt") {
                    if (it.isNullOrBlank()) {
                        Logger.t("VpsUtil").v("-------从文件中获取vpn列表失败-------")
                        vpsListInfo(null)
                    } else {
                        Logger.t("VpsUtil").v("-------从文件中获取vpn列表成功-------")
                        AppUtils.savePreference(context, "vpnList", it)
                        vpsListModel = Gson().fromJson(it, VpsListModel::class.java)
                        vpsListInfo(vpsListModel)
                    }
                }
            }
        } else {
            // The cached path parses the list and starts selection on the caller's thread. A
            // parsed model with no servers fails synchronously.
            Logger.t("VpsUtil").v("-------从缓存中获取vpn列表-------")
            vpsListModel = Gson().fromJson(vpsListJson, VpsListModel::class.java)
            vpsListInfo(vpsListModel)
        }
    }

    /**
     * 断开连接
     */
    fun disConnect() {
        // The disconnect runs in a GlobalScope coroutine, so this method returns before the helper
        // has finished.
        GlobalScope.launch {
            vpnInstance.disconnect()
        }
    }
}
