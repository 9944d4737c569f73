package settings

import androidx.fragment.app.FragmentActivity
import com.obmeria.qr.R
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * Sends the user to the app's settings page for permissions that can no longer be asked for.
 */
class SettingsHandler(private val activity: FragmentActivity) : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: MutableList<String>) {
        scope.showForwardToSettingsDialog(
            deniedList, activity.getString(R.string.permission_settings),
            activity.getString(R.string.permission_ok), activity.getString(R.string.permission_cancel)
        )
    }
}
