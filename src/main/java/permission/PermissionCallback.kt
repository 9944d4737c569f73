package permission

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Hands the answer to the VPN consent back to the coroutine waiting for it.
 */
class PermissionCallback(private val continuation: CancellableContinuation<Boolean>) {
    fun onResult(granted: Boolean) {
        if (continuation.isActive) continuation.resume(granted)
    }
}
