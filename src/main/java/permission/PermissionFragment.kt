package permission

import android.app.Activity
import android.net.VpnService
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * A fragment without a view that asks for the VPN consent, passes the answer to callback and
 * removes itself.
 */
class PermissionFragment : Fragment() {
    var callback: PermissionCallback? = null

    private val consent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish(it.resultCode == Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = VpnService.prepare(requireContext())
        if (intent == null) finish(true) else consent.launch(intent)
    }

    private fun finish(granted: Boolean) {
        callback?.onResult(granted)
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
