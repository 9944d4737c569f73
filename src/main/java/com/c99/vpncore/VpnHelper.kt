/*
 * Gets VPN consent and drives VpnStatusService from outside it. checkAndRequestPermission either
 * waits for a fragment to answer or launches the consent screen and reports false. autoConnect and
 * disconnect check VpnManager.currentState, bind the service through the shared holder when
 * needed, and then await work run by the service's local binder.
 */
package com.c99.vpncore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.c99.vpncore.base.VPN
import com.c99.vpncore.util.ServiceBindHolder
import model.AutoConnectTask
import permission.PermissionCallback
import permission.PermissionFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import vpn.VpnManager

class VpnHelper(val context: Context) {
    private val serviceHolder: ServiceBindHolder<VpnStatusService.LocalBinder> = ServiceBindHolder(context)

    suspend fun checkAndRequestPermission(context: Context): Boolean {
        // prepare returns null once consent is granted, so the method returns true without asking.
        val intent = VpnService.prepare(context)
        if (intent != null) {
            if (context is FragmentActivity) {
                // Ask through a headless fragment and wait for its answer
                val result = suspendCancellableCoroutine<Boolean> {
                    // The continuation is handed to the callback so the fragment's answer can
                    // resume this coroutine.
                    val callback = PermissionCallback(it)
                    val permission = PermissionFragment()
                    permission.callback = callback

                    val fm = context.supportFragmentManager
                    fm.beginTransaction()
                            .add(android.R.id.content, permission)
                            .commit()
                }

                Log.d("VpnHelper", "Core VpnHelper: connectWithCheck, requestPermission result=$result")
                return result
            } else {
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                // The answer can't be awaited here, so false is returned.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                return false
            }
        }
        return true
    }

    /** Returns true if the status service was already bound, false if it had to be bound now. */
    suspend fun checkBind(): Boolean {
        if (!serviceHolder.isBound) {
            val intent = Intent(context, VpnStatusService::class.java)
            serviceHolder.bind(intent)
            return false
        }
        return true
    }

    suspend fun autoConnect(context: Context, tasks: List<AutoConnectTask>) {
        val hasPermission = checkAndRequestPermission(context)
        if (!hasPermission) {
            return
        }

        val vpnState = VpnManager.currentState
        // Auto-connect starts only from an idle or failed state, so a connection in progress is
        // left alone.
        if (vpnState == VPN.VPNState.NOT_CONNECTED || vpnState == VPN.VPNState.CONNECT_FAIL) {
            checkBind()

            val binder = serviceHolder.binder!!
            val connectionHolder = binder.statusService
            val executor = connectionHolder.executor
            // The tasks run in the service executor's scope, and this call suspends until they
            // finish.
            executor.scope.async { connectionHolder.autoConnectTasks(tasks) }.await()
        }
    }

    suspend fun disconnect() {
        if (VpnManager.currentState != VPN.VPNState.DISCONNECTING && VpnManager.currentState != VPN.VPNState.NOT_CONNECTED && VpnManager.currentState != VPN.VPNState.CONNECT_FAIL) {
            checkBind()
            val binder = serviceHolder.binder!!
            val connectionHolder = binder.statusService
            // Setting DISCONNECTING before the launch makes a second call, made meanwhile, fail
            // the check above and return early.
            connectionHolder.autoConnecting = false
            VpnManager.currentState = VPN.VPNState.DISCONNECTING
            binder.statusService.launchDisconnect().await()
        }
    }
}
