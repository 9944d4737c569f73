/*
 * Holds a generated QR bitmap and exposes it, together with a numeric status code, as LiveData for
 * the UI to observe. Saving and sharing first check a cached storage-permission flag. If the flag
 * is unset, the code requests the two external-storage permissions through PermissionBuilder,
 * splitting them into normal and special sets. When access is granted it runs the action and
 * caches the flag; when it is denied it posts status 4. Copying scanned text goes to the system
 * clipboard and posts status 3.
 */
package com.obmeria.qr.viewmodel

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.utils.BitmapSaver
import com.obmeria.qr.utils.ShareUtil
import callbacks.PermissionCallbacks
import permissions.RuntimePermissions
import com.permissionx.guolindev.request.PermissionBuilder
import settings.SettingsHandler
import rationale.RationaleHandler

class CreateOrScanViewModel : ViewModel() {

    /**
     * Becomes true only inside a grant callback and is never reset here, so after one grant both
     * save and share skip the permission request.
     */
    var storagePermissionGranted = false
    var showType = 0
    var bitmapResult = MutableLiveData<Bitmap>()
    /**
     * Read-only view of bitmapResult; the save and share paths read bitmapResult.value, so a
     * bitmap must be posted before they can do anything.
     */
    val bitmapResultLive: LiveData<Bitmap> = bitmapResult
    var permissionResult = MutableLiveData<Boolean>()
    var shareEnabled = MutableLiveData<Boolean>()
    var permissionResultLive: LiveData<Boolean> = permissionResult
    var shareEnabledLive: LiveData<Boolean> = shareEnabled
    // 0 success, 1 failure, 3 copied, 4 permission denied
    var statusCode = MutableLiveData<Int>()
    var statusCodeLive : LiveData<Int> = statusCode
    var content: String? = null

    fun copyScanResult(value: String){
        // Uses the application context from QRApplication, so the clipboard call does not depend
        // on any activity still being alive.
        val clipboardManager : ClipboardManager = QRApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData =
            ClipData.newPlainText("", value)
        clipboardManager.setPrimaryClip(clipData)
        // LiveData setValue must run on the main thread, so this method must be called from the UI
        // thread.
        statusCode.value = 3
    }

    fun saveCreateResult(activity: FragmentActivity){
        if (storagePermissionGranted){
            saveBitmap()
        }else {
            val normalPermissions = mutableSetOf<String>()
            val specialPermissions = mutableSetOf<String>()

            val sdkInt = Build.VERSION.SDK_INT
            val targetSdkVersion = activity.applicationInfo.targetSdkVersion
            val permissions = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            // filter special permission
            // sort special permission
            permissions.forEach {
                // Membership in RuntimePermissions.specialPermissions decides the set, and each
                // permission ends up in exactly one of the two sets.
                if (RuntimePermissions.specialPermissions.contains(it)) {
                    specialPermissions.add(it)
                } else {
                    normalPermissions.add(it)
                }
            }

            // Example: on SDK 30 with targetSdkVersion 29 the condition holds and background
            // location moves to the normal set; on SDK 30 with target 30 it stays special.
            if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                (
                        // for q background location belong normal permissions
                        sdkInt == 29 ||
                                // for r when target in r, background location belong special permissions
                                // if not in r,  make it normal permission
                                (sdkInt == 30 && targetSdkVersion < 30)
                        )
            ) {
                specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            // Both callbacks are attached before request() is called, so rationale and settings
            // prompts are in place when the flow starts.
            val request = PermissionBuilder(activity, null, normalPermissions, specialPermissions)
            request.explainReasonCallback = (RationaleHandler(activity))
            request.forwardToSettingsCallback = (SettingsHandler(activity))
            request.request(
                PermissionCallbacks(
                    {
                        // The flag is set only after saveBitmap returns, and a denial leaves it
                        // false so the next call asks again.
                        saveBitmap()
                        storagePermissionGranted = true
                    },
                    {
                        // Denial posts 4 and does not attempt the save.
                        statusCode.value = 4
                    },
                )
            )
        }
    }

    /**
     * Builds the same permission request as saveCreateResult; the only difference is that a grant
     * runs shareCreate instead of saveBitmap.
     */
    fun shareCreateResult(activity: FragmentActivity){
        if (storagePermissionGranted){
           shareCreate()
        }else {
            val normalPermissions = mutableSetOf<String>()
            val specialPermissions = mutableSetOf<String>()

            val sdkInt = Build.VERSION.SDK_INT
            val targetSdkVersion = activity.applicationInfo.targetSdkVersion
            val permissions = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            // filter special permission
            // sort special permission
            permissions.forEach {
                if (RuntimePermissions.specialPermissions.contains(it)) {
                    specialPermissions.add(it)
                } else {
                    normalPermissions.add(it)
                }
            }

            if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                (
                        // for q background location belong normal permissions
                        sdkInt == 29 ||
                                // for r when target in r, background location belong special permissions
                                // if not in r,  make it normal permission
                                (sdkInt == 30 && targetSdkVersion < 30)
                        )
            ) {
                specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            val request = PermissionBuilder(activity, null, normalPermissions, specialPermissions)
            request.explainReasonCallback = RationaleHandler(activity)
            request.forwardToSettingsCallback = SettingsHandler(activity)
            request.request(
                PermissionCallbacks(
                    {
                        shareCreate()
                        storagePermissionGranted = true
                    },
                    {
                        statusCode.value = 4
                    },
                )
            )
        }
    }

    fun saveBitmap(){
        // If no bitmap has been posted yet, nothing happens and no status code is sent, so the UI
        // gets no feedback.
        bitmapResult.value?.let {
            // saveImage returns a Boolean: true maps to status 0 and false to status 1.
            val isSaved = BitmapSaver.saveImage(it)
            if (isSaved) {
                statusCode.value = 0
            } else {
                statusCode.value = 1
            }
        }

    }

    fun shareCreate(){
        bitmapResult.value?.let {
            // The callback receives the Uri of the saved copy or null. A null Uri posts failure 1;
            // otherwise the file is handed to ShareUtil and no success code is posted.
            BitmapSaver.saveForSharing(it) { uri ->
                if (uri == null) {
                    statusCode.value = 1
                } else {
                    ShareUtil.shareFile(uri)
                }
            }
        }
    }
}
