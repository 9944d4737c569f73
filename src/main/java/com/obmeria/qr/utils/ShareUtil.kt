package com.obmeria.qr.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obmeria.qr.base.QRApplication

/**
 * Hands text or a picture to the system share sheet. The chooser is started from whatever
 * context is given, so it always runs in a new task.
 */
object ShareUtil {
    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun shareFile(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        QRApplication.getAppContext()
            .startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
