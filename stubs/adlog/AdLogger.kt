// Stands in for the Mobile Ads SDK's internal logger (inlined in QRApplication.onCreate).
package adlog

import android.util.Log

object AdLogger {
    private const val TAG = "Ads"

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(message: String, error: Throwable) {
        Log.w(TAG, message, error)
    }
}
