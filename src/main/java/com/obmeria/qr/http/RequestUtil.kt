/*
 * Sends the app's configuration and server requests to ScannerApi and passes the results to caller
 * callbacks. requestFlow wraps one API call in a cold flow on the IO dispatcher. It emits the
 * reply data on code 200 and throws otherwise, and next collects it. Each RequestUtil method
 * builds a JsonObject with addCommonParams and logs it. It then attaches a catch that logs and
 * calls errorMethod, so on failure the success callback never runs. ipJson, obtainConf and vpsList
 * also store their result as JSON in preferences under their own keys.
 */
package com.obmeria.qr.http

import android.os.Build
import android.provider.Settings
import app.prefs.AppUtils
import app.scanner.net.ApiResponse
import app.scanner.net.ScannerApi
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.http.model.IpJsonModel
import com.obmeria.qr.http.model.ObtainConf
import com.obmeria.qr.http.model.VpsListModel
import java.net.NetworkInterface
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

/**
 * The request runs on Dispatchers.IO, passed to flowOn. A reply with code 200 emits its data; any
 * other code throws ApiException, and a missing reply or data throws IllegalArgumentException.
 */
inline fun <T> requestFlow(crossinline request: suspend ScannerApi.() -> ApiResponse<T>?) = flow<T> {
    // request is a ScannerApi extension, so the lambda's calls go to the lazily built Api.
    val response = request(Api)
    if (response != null) {
        if (response.code != 200) throw ApiException(response.code, response.msg)
        // return@flow ends the block after one emission, so the throw below runs only for a null
        // reply or null data.
        response.data?.let { emit(it); return@flow }
    }
    throw IllegalArgumentException("数据非法，获取响应数据为空")
}.flowOn(Dispatchers.IO).onCompletion { }

/**
 * The empty catch drops upstream errors, and a failed flow then completes without calling action;
 * exceptions thrown by action itself still propagate.
 */
suspend inline fun <T> Flow<T>.next(crossinline action: suspend (result: T) -> Unit) {
    catch { }.collect { action(it) }
}

object RequestUtil {

    /**
     * Adds the fields every request body carries; callers add their own fields afterwards.
     */
    fun addCommonParams(jsonObject: JsonObject) {
        jsonObject.addProperty("package", QRApplication.getAppContext().packageName)
        jsonObject.addProperty("version", 5)
        // ANDROID_ID may be null, in which case addProperty stores a JSON null.
        val imei: String? = Settings.Secure.getString(QRApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
        jsonObject.addProperty("imei", imei)//用于获取本地设备ID，可区分不同设备
        // When no ad id is known, googleid is left out of the body rather than sent as null.
        if (!QRApplication.googleAdId.isNullOrEmpty()) {
            jsonObject.addProperty("googleid", QRApplication.googleAdId)
        }
        jsonObject.addProperty("sdk", Build.VERSION.SDK_INT)
        val language: String = QRApplication.getAppContext().resources.configuration.locale.language//  语言代码，如 en、zh
        jsonObject.addProperty("language", language)
        jsonObject.addProperty("requestTime", System.currentTimeMillis())//毫秒时间戳
        // 遍历所有网络接口并检查是否有VPN接口
        val connectVpn = try {
            // Counts an interface only if it is up, has an address and its name starts with tun or
            // ppp; an up tun0 with an address gives true, a down tun0 gives false.
            Collections.list(NetworkInterface.getNetworkInterfaces()).any {
                it.isUp && it.interfaceAddresses.isNotEmpty() && (it.name.startsWith("tun") || it.name.startsWith("ppp"))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false // 打印异常后返回false
        }
        jsonObject.addProperty("connectVpn", connectVpn)
    }

    /**
     * 获取ip信息
     */
    suspend fun ipJson(method: (IpJsonModel?) -> Unit = {},errorMethod: () -> Unit = {}) {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        Logger.t("RequestUtil").d(jsonObject.toString()) //打印发送的参数
        requestFlow {
            fetchIpJson(jsonObject)
        }.catch{
            Logger.t("RequestUtil").e(it.message.toString()) //打印错误信息
            it.printStackTrace()
            // Runs for non-200 codes, null replies and network exceptions; the flow then ends
            // without emitting, so method is not called.
            errorMethod()
        }.next {
            val ourBean = it
            // Saved under ipJsonModel before method runs, so the stored copy exists even if the
            // callback throws.
            AppUtils.savePreference(QRApplication.getAppContext(), "ipJsonModel", Gson().toJson(ourBean))
            Logger.t("RequestUtil").d(ourBean.toString()) //打印返回的ourBean
            method(ourBean)
        }
    }

    /**
     * 获取gb配置
     */
    suspend fun obtainConf(method: (ObtainConf?) -> Unit = {},errorMethod: () -> Unit = {}) {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        Logger.t("RequestUtil").d(jsonObject.toString()) //打印发送的参数
        requestFlow {
            fetchConfig(jsonObject)
        }.catch{
            Logger.t("RequestUtil").e(it.message.toString()) //打印错误信息
            it.printStackTrace()
            errorMethod()
        }.next {
            val ourBean = it
            // Saved under GlobalConfig; each successful call overwrites the previous value.
            AppUtils.savePreference(QRApplication.getAppContext(), "GlobalConfig", Gson().toJson(ourBean))
            Logger.t("RequestUtil").d(ourBean.toString()) //打印返回的ourBean
            method(ourBean)
        }
    }

    /**
     * 获取节点
     */
    suspend fun servers(serversStatus: JsonArray?, method: () -> Unit = {}, errorMethod: () -> Unit = {}) {

        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        // A null serversStatus is stored as JSON null.
        jsonObject.add("serversStatus",serversStatus)
        Logger.t("RequestUtil").d(jsonObject.toString()) //打印发送的参数
        requestFlow {
            fetchServers(jsonObject)
        }.catch{
            Logger.t("RequestUtil").e(it.message.toString()) //打印错误信息
            it.printStackTrace()
            errorMethod()
        }.next {
            // The reply data is not used; method only signals a code-200 reply with non-null data.
            method()
            Logger.t("RequestUtil").d(null.toString()) //打印返回的ourBean
        }
    }

    /**
     * 上报节点状态
     */
    suspend fun useServer(
        userIp: String, currentServerInfos: JsonObject?,
        method: () -> Unit = {},
        errorMethod: () -> Unit = {}
    ) {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        jsonObject.addProperty("userIp", userIp)
        // A null currentServerInfos is stored as JSON null.
        jsonObject.add("currentServerInfos", currentServerInfos)
        Logger.t("RequestUtil").d(jsonObject.toString()) //打印发送的参数
        requestFlow {
            // Inside the lambda, the ScannerApi receiver's useServer is called, not this function.
            useServer(jsonObject)
        }.catch{
            Logger.t("RequestUtil").e(it.message.toString()) //打印错误信息
            it.printStackTrace()
            errorMethod()
        }.next {
            method()
            Logger.t("RequestUtil").d(null.toString()) //打印返回的ourBean
        }
    }

    /**
     * 获取vps配置
     */
    suspend fun vpsList( method: (VpsListModel?) -> Unit = {},errorMethod: () -> Unit = {}) {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        Logger.t("RequestUtil").d(jsonObject.toString()) //打印发送的参数
        requestFlow {
            fetchVpsList(jsonObject)
        }.catch{
            Logger.t("RequestUtil").e(it.message.toString()) //打印错误信息
            it.printStackTrace()
            errorMethod()
        }.next {
            val ourBean = it
            // Saved under vpnList, which differs from the function's own name.
            AppUtils.savePreference(QRApplication.getAppContext(), "vpnList", Gson().toJson(ourBean))
            Logger.t("RequestUtil").d(ourBean.toString()) //打印返回的ourBean
            method(ourBean)
        }
    }
}
