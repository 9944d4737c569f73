/*
 * Holds the home screen's UI state and actions. It relays VPN state changes as integer codes,
 * exposes selection and tab flags as LiveData, opens the scanner or gallery only after a
 * permission grant, and saves or deletes history through the repositories passed in. VpnManager
 * calls onVpnStateChanged, which posts a code to vpnState. On a connect or a failed connect, a
 * background coroutine reports the current server and per-port results, then clears
 * VpnManager.connections. The listener is registered in init and removed in onCleared.
 */
package com.obmeria.qr.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.prefs.AppUtils
import app.util.ToastCache
import com.c99.vpncore.base.VPN
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.obmeria.qr.R
import com.obmeria.qr.activity.CreateOrScanResultActivity
import com.obmeria.qr.activity.EncryptedScanReportActivity
import com.obmeria.qr.ad.AdUtil
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.enums.TypeEnum
import com.obmeria.qr.fragment.ScanQRCodeFragment
import com.obmeria.qr.http.RequestUtil
import com.obmeria.qr.http.model.IpJsonModel
import com.obmeria.qr.room.repository.CreateHistoryRepository
import com.obmeria.qr.room.repository.ScanHistoryRepository
import entity.CreateHistoryEntity
import entity.HistoryEntry
import toast.ToastRunnable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.PermissionRequester
import vpn.VpnManager
import ui2.AdConfig

class HomeViewModel : ViewModel(), VPN.StateListener {

    /**
     * Permission flags are set to true only by the grant callbacks below and are never reset here,
     * so once a flag is true, later calls skip the permission request.
     */
    var cameraGranted = false
    var galleryGranted = false

    var selectionMode = false

    /**
     * deleteHistory reads this tab index: 0 means scan history, and any other value means created
     * history.
     */
    var selectedTab = 0

    /**
     * Holds the codes 0 not connected, 1 connecting, 2 connected, 3 failed and 4 disconnecting.
     * Values are set with postValue, so the listener callback may run off the main thread.
     */
    private val mutableVpnState = MutableLiveData<Int>()
    val vpnState:LiveData<Int>
        get() = mutableVpnState

    init {
        // Pushing the current state right after registering gives observers a value before the
        // first change arrives.
        VpnManager.listeners.add(this)
        onVpnStateChanged(VpnManager.currentState)
    }

    override fun onCleared() {
        // Removing this ViewModel from the shared listener list stops callbacks after it is
        // cleared.
        VpnManager.listeners.remove(this)
    }

    /**
     * Holds HistoryEntry or CreateHistoryEntity items to match selectedTab, and deleteHistory
     * casts the list to that type.
     */
    @JvmField
    var selectedItems: MutableList<Any> = ArrayList()

    private val mutableCreateSelectionMode = MutableLiveData<Boolean>()
    val createSelectionMode: LiveData<Boolean>
        get() = mutableCreateSelectionMode

    private val mutableTabsLocked = MutableLiveData<Boolean>()
    val tabsLocked: LiveData<Boolean>
        get() = mutableTabsLocked

    private val mutableHistoryChanged = MutableLiveData(false)
    val historyChanged: LiveData<Boolean>
        get() = mutableHistoryChanged

    /**
     * It starts as true so the non-null assertion in toggleScanSelectionMode cannot meet a null
     * value.
     */
    private val mutableScanSelectionMode = MutableLiveData(true)
    val scanSelectionMode: LiveData<Boolean>
        get() = mutableScanSelectionMode

    private val mutableLoadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean>
        get() = mutableLoadingState

    val createHistory = ArrayList<CreateHistoryEntity>()
    val scanHistory = ArrayList<HistoryEntry>()


    override fun onVpnStateChanged(state: VPN.VPNState) {
        when (state) {
            VPN.VPNState.CONNECTED -> {
                postVpnState(2)
                Logger.i("vpn ---------已连接")
                // The report runs in GlobalScope rather than a ViewModel scope, so clearing the
                // ViewModel does not cancel it.
                GlobalScope.launch {
                    updateServer()
                }
            }
            VPN.VPNState.CONNECTING -> {
                postVpnState(1)
                Logger.i("vpn ---------连接中")
            }
            VPN.VPNState.NOT_CONNECTED -> {
                postVpnState(0)
                Logger.i("vpn ---------未连接")
            }
            VPN.VPNState.DISCONNECTING -> {
                postVpnState(4)
                Logger.i("vpn ---------断开连接中")
            }
            VPN.VPNState.CONNECT_FAIL -> {
                postVpnState(3)
                val context = QRApplication.getAppContext()
                try {
                    // The toast is posted to the main looper because this callback may arrive on
                    // another thread.
                    Handler(Looper.getMainLooper())
                        .post(ToastRunnable(context, R.string.tip_failed_connected_vpn))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Logger.i("vpn ---------连接失败")
                GlobalScope.launch {
                    updateServer()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The type goes into the "showType" extra. The finish interstitial shows after the result
     * screen starts, and only if the "finish" ad layer exists with its switch on.
     */
    fun openResultActivity(activity: Activity, data:String, type:Int) {
        val intent = Intent(activity, CreateOrScanResultActivity::class.java)
        intent.putExtra("showType", type)
        intent.putExtra("content", data)
        activity.startActivity(intent)
        val adOutLayer = AdConfig.adLayers["finish"]
        if (adOutLayer != null && adOutLayer.adSwitch) {
            AdUtil.showFinishInterstitial(activity)
        }
    }

    /**
     * Stores one scan row per decoded text, then opens the first one in the scan result screen.
     */
    fun setResultPage(activity: Activity, repository: ScanHistoryRepository, datas: List<String>, type: TypeEnum) {
        // Each entry gets id 0 and its own timestamp, taken as the map runs, so the timestamps may
        // differ by a few milliseconds.
        val entries = datas.map { HistoryEntry(0, type.typeName, type.typeId, it, System.currentTimeMillis()) }
        entries.forEachIndexed { index, entry ->
            repository.saveScanHistory(entry) {
                // The result screen opens from the callback for the last index. With an empty
                // list, no save runs and nothing opens.
                if (index == entries.size - 1) {
                    // The first entry is serialized to JSON and opened with show type 1.
                    openResultActivity(activity, Gson().toJson(entries.first()), 1)
                }
            }
        }
    }

    fun openGallery(fragment: Fragment) {
        if(galleryGranted){
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.putExtra("camerasensortype", 2)
            fragment.startActivityForResult(intent, ScanQRCodeFragment.REQUEST_GALLERY)
            // The gallery picker starts in both branches, and skipLaunch is set right after it
            // starts.
            QRApplication.skipLaunch = true
        }else{
            // The first lambda runs on grant and the second on denial. The granted branch repeats
            // the direct path and also caches the grant.
            PermissionRequester.requestPermission(fragment, {
                galleryGranted = true
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.putExtra("camerasensortype", 2)
                fragment.startActivityForResult(intent, ScanQRCodeFragment.REQUEST_GALLERY)
                QRApplication.skipLaunch = true
            }, {
                showToast(fragment, R.string.tip_gain_file_permission_failed)
            }, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    fun openScan(fragment: Fragment) {
        if(cameraGranted){
            // The navigation controller is resolved from the fragment's own host.
            NavHostFragment.findNavController(fragment).navigate(R.id.scan_qr_code,null, null)
            showScanAd(fragment)
        }else{
            PermissionRequester.requestPermission(fragment, {
                cameraGranted = true
                NavHostFragment.findNavController(fragment).navigate(R.id.scan_qr_code,null, null)
                showScanAd(fragment)
            }, {
                showToast(fragment, R.string.tip_gain_camera_permission_failed)
            }, Manifest.permission.CAMERA)
        }
    }

    fun openScanFromHistory(fragment: Fragment) {
        if(cameraGranted){
            // The controller is looked up through the activity's nav_host_fragment, not through
            // the fragment's own host.
            Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.scan_qr_code,null, null)
            showScanAd(fragment)
        }else{
            PermissionRequester.requestPermission(fragment, {
                cameraGranted = true
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.scan_qr_code,null, null)
                showScanAd(fragment)
            }, {
                showToast(fragment, R.string.tip_gain_camera_permission_failed)
            }, Manifest.permission.CAMERA)
        }
    }

    // Reuses the shared toast instance instead of stacking new ones
    private fun showToast(fragment: Fragment, textRes: Int) {
        val context = fragment.requireContext()
        val text = fragment.getString(textRes)
        val cached = ToastCache.toast
        if (cached == null) {
            // The cached toast is built with the application context so it holds no reference to
            // the fragment's activity.
            ToastCache.toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
        } else {
            cached.setText(text)
        }
        // After either branch the cache is non-null, so the assertion holds.
        ToastCache.toast!!.show()
    }

    fun showScanAd(fragment: Fragment){
        // The scan interstitial shows only when the qradkg ad flag is on.
        if(AdConfig.qradkg) {
            AdUtil.showInterstitialAd(fragment.requireActivity())
        }
    }

    /**
     * selectedTab 0 deletes from scan history; any other value deletes from created history.
     * selectedItems is cleared only when the repository calls back.
     */
    fun deleteHistory(scanRepository: ScanHistoryRepository, createRepository: CreateHistoryRepository, callback:()->Unit){
        if(selectedTab == 0){
            // Because of type erasure, the cast is unchecked. The list must hold entries of the
            // type that matches selectedTab, or the repository fails later.
            scanRepository.delete(selectedItems as MutableList<HistoryEntry>){
                selectedItems.clear()
                // setValue must run on the main thread, so the repository callback is expected to
                // arrive there.
                mutableHistoryChanged.value = true
                callback()
            }
        }else{
            createRepository.delete(selectedItems as List<CreateHistoryEntity>){
                selectedItems.clear()
                mutableHistoryChanged.value = true
                callback()
            }
        }
    }

    fun postVpnState(state:Int){
        mutableVpnState.postValue(state)
    }

    fun updateState(loadFinished: Boolean) {
        mutableLoadingState.value = loadFinished
    }

    fun setCreateSelectionMode(selectionMode: Boolean){
        mutableCreateSelectionMode.value = selectionMode
    }

    fun setTabsLocked(locked: Boolean){
        mutableTabsLocked.value = locked
    }

    fun toggleScanSelectionMode(){
        // This flips the current value. For example, true becomes false.
        mutableScanSelectionMode.value = !mutableScanSelectionMode.value!!
    }

    fun setScanSelectionMode(selectionMode: Boolean){
        mutableScanSelectionMode.value = selectionMode
    }

    fun openReport(fragment: Fragment, type: Int) {
        val intent = Intent(fragment.requireContext(), EncryptedScanReportActivity::class.java)
        intent.putExtra("showType", type)
        fragment.startActivity(intent)
    }

    // Reports the current server and the per-port connection results, then resets them
    private suspend fun updateServer() {
        // A 3-second wait comes before reading the server and connection data.
        delay(3000)
        val post = JsonObject()
        post.addProperty("auto", "0")
        // With no server set, the report sends ping 0 and empty strings for host, nation and
        // alias.
        val pingValue = QRApplication.vpServer?.pingValue?.toInt() ?: 0
        post.addProperty("pingValue", pingValue)
        val vpsHost = QRApplication.vpServer?.vpsHost ?: ""
        post.addProperty("serverIp", vpsHost)
        val country = QRApplication.vpServer?.country ?: ""
        post.addProperty("serverNation", country)
        val aliasName = QRApplication.vpServer?.aliasName ?: ""
        post.addProperty("serverAlias", aliasName)
        val portsInfo = JsonArray()
        VpnManager.connections.forEach {
            val map = JsonObject()
            map.addProperty("port", it.port.toInt())
            // connectionStatus is 1 for a successful port and 0 for a failed one.
            map.addProperty("connectionStatus", if (!it.failed) 1 else 0)
            map.addProperty("connectionTimes", it.connectionTime)
            // connectionType is 1 for OpenVPN over UDP, 2 for OpenVPN otherwise, and 3 for any
            // other protocol. For example, a TCP OpenVPN port gives 2.
            map.addProperty("connectionType", if (it.protocol.name == "openvpn") {
                if(it.isUdp) 1 else 2
            } else 3)
            portsInfo.add(map)
        }
        post.add("portsInfo", portsInfo)
        val ipJson = AppUtils.loadPreference(QRApplication.getAppContext(), "ipJsonModel", "") as String
        // If parsing gives null, an empty address is passed to the request below.
        val ipJsonModel = Gson().fromJson(ipJson, IpJsonModel::class.java)
        Logger.t("useServer").d(ipJsonModel)
        RequestUtil.useServer(ipJsonModel?.ipAddress ?: "", post)
        // Clearing the results means the next report covers only later connection attempts.
        VpnManager.connections.clear()
    }

}
