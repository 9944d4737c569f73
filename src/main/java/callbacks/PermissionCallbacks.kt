package callbacks

import com.permissionx.guolindev.callback.RequestCallback

/**
 * Runs granted when every permission asked for is granted, else denied.
 */
class PermissionCallbacks(private val granted: () -> Unit, private val denied: () -> Unit) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>) {
        if (allGranted) granted() else denied()
    }
}
