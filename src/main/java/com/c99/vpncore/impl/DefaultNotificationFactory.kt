/*
 * Shows, updates or removes one ongoing, low-importance VPN notification, depending on the state
 * passed in. Every call uses the same id, so each call replaces or cancels what the last one
 * showed.
 */
package com.c99.vpncore.impl

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import com.c99.vpncore.base.VPN
import com.obmeria.qr.R
import helper.ActivityHelper

/**
 * The VPN notification: shown while connecting or connected (with the traffic so far), removed
 * otherwise. A tap opens ActivityHelper.mainActivityClass.
 */
object DefaultNotificationFactory {
    private const val CHANNEL = "vpn_status"
    /**
     * Both notify and cancel use this id, so there is at most one VPN notification.
     */
    private const val ID = 0x7670

    var notificationIcon = android.R.drawable.ic_lock_lock

    fun show(context: Context, state: VPN.VPNState, bytesIn: Long = 0, bytesOut: Long = 0) {
        // Without a NotificationManager the call does nothing.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Any state other than connected or connecting, such as NOT_CONNECTED or CONNECT_FAIL,
        // removes the notification.
        if (state != VPN.VPNState.CONNECTED && state != VPN.VPNState.CONNECTING) {
            manager.cancel(ID)
            return
        }
        // Channels exist only from Android O on, and creating a channel that already exists does
        // not add a second one, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.vpn_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Only the connected text shows byte counts, so a caller passing just a state shows zero
        // traffic.
        val text = if (state == VPN.VPNState.CONNECTING) context.getString(R.string.vpn_notification_connecting)
        else context.getString(
            R.string.vpn_notification_connected,
            Formatter.formatShortFileSize(context, bytesIn), Formatter.formatShortFileSize(context, bytesOut)
        )
        // Ongoing keeps the user from swiping it away, and alert-once keeps the repeated traffic
        // updates from making a sound each time.
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(notificationIcon)
            .setContentTitle(context.getString(R.string.vpn_channel_name))
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        // If no main activity class is set, tapping the notification does nothing.
        ActivityHelper.mainActivityClass?.let {
            val intent = Intent(context, it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(ID, builder.build())
    }
}
