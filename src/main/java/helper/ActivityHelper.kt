package helper

import android.app.Activity

/**
 * The activity that the VPN notification opens.
 */
object ActivityHelper {
    var mainActivityClass: Class<out Activity>? = null
}
