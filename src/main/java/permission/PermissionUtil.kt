/*
 * Checks through PermissionX whether the given context already holds one permission.
 */
package permission

import android.content.Context
import com.permissionx.guolindev.PermissionX

object PermissionUtil {
    @JvmStatic
    fun checkPermissions(context: Context, permission: String): Boolean = PermissionX.isGranted(context, permission)
}
