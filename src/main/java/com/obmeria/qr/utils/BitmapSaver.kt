/*
 * Writes a bitmap as a lossless PNG, either into the shared picture collection through MediaStore
 * or into one fixed cache file that FileProvider turns into a content URI. saveImage reports
 * success as a Boolean, and saveForSharing hands a URI, or null on failure, to its callback.
 */
package com.obmeria.qr.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.obmeria.qr.base.QRApplication
import java.io.File
import java.io.FileOutputStream

/**
 * Writes QR pictures as PNG: into the device's picture collection, or into the cache for sharing.
 */
object BitmapSaver {
    @JvmStatic
    fun saveImage(bitmap: Bitmap): Boolean {
        val resolver = QRApplication.getAppContext().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "qr_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH is only set from Android 10 (Q) up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            // A null stream gives false; otherwise the result of compress is returned.
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            // Only on an exception is the inserted row deleted, so the failed write leaves no
            // empty entry.
            resolver.delete(uri, null, null)
            false
        }
    }

    @JvmStatic
    fun saveForSharing(bitmap: Bitmap, callback: (Uri?) -> Unit) {
        val context = QRApplication.getAppContext()
        val uri = try {
            // The file name is the same on every call, so each share overwrites the previous
            // picture.
            val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, "qr_share.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // getUriForFile throws unless a provider with this authority covers the shared cache
            // folder; the catch then yields null.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        callback(uri)
    }
}
