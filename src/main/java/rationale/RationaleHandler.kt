/*
 * Called when some permissions are denied. It shows a dialog that names the denied permissions and
 * gives the app's reason for needing them.
 */
package rationale

import androidx.fragment.app.FragmentActivity
import com.obmeria.qr.R
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * Explains why the denied permissions are needed and offers to ask again.
 */
class RationaleHandler(private val activity: FragmentActivity) : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
        // The strings come from the activity's resources; in the dialog the ok button requests the
        // listed permissions again, and cancel leaves them denied.
        scope.showRequestReasonDialog(
            deniedList, activity.getString(R.string.permission_reason),
            activity.getString(R.string.permission_ok), activity.getString(R.string.permission_cancel)
        )
    }
}
