package app.qrcode

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import com.obmeria.qr.scan.ScanResult
import scanning.BarcodeScanning
import vision.InputImage

/**
 * Scans the picture at [uri] for barcodes: a hit goes to [onFound], a picture without one (or one
 * that can't be read) to [onNotFound]. The detector lives until the fragment is destroyed.
 */
fun Fragment.runMLKitOnImageUri(context: Context, uri: Uri, onFound: (List<ScanResult>) -> Unit, onNotFound: () -> Unit) {
    val bitmap = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
    if (bitmap == null) {
        onNotFound()
        return
    }
    val detector = BarcodeScanning.createDetector()
    lifecycle.addObserver(detector)
    detector.process(InputImage(bitmap, 0))
        .addOnSuccessListener(BarcodeSuccessListener(onFound, detector, onNotFound))
        .addOnFailureListener { onNotFound() }
}
