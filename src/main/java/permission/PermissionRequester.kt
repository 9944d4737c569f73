package permission

import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX

/**
 * Asks for one runtime permission from a fragment and reports the answer.
 */
object PermissionRequester {
    @JvmStatic
    fun requestPermission(fragment: Fragment, granted: () -> Unit, denied: () -> Unit, permission: String) {
        PermissionX.init(fragment).permissions(permission).request { allGranted, _, _ ->
            if (allGranted) granted() else denied()
        }
    }
}
