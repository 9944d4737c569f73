package permissions

import android.Manifest

/**
 * The permissions that are not granted through the runtime permission dialog but through a page
 * of the system settings, or by rules of their own.
 */
object RuntimePermissions {
    val specialPermissions = setOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.BODY_SENSORS_BACKGROUND
    )
}
