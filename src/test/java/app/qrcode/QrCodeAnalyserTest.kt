package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.media.Image
import android.net.Uri
import android.os.Looper
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obmeria.qr.scan.ScanResult
import mlkit.impl.MlKitContext
import mlkit.impl.MlKitInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeAnalyserTest {
    private val url = "https://127.0.0.1/scan?id=42"

    @Before
    fun initMlKit() {
        // Resets the ML Kit singleton before each test so that the provider setup initialises it
        // again.
        MlKitContext.instance = null
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.obmeria.qr.mlkitinitprovider")
    }

    /**
     * A null text gives a blank white bitmap for the no-code cases.
     */
    private fun qr(text: String?): Bitmap {
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (text != null) {
            val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
            for (x in 0 until 240) for (y in 0 until 240) if (m[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        return bitmap
    }

    /**
     * Each getBuffer call wraps the array afresh at position 0, so reading one buffer does not
     * disturb the next.
     */
    private fun plane(bytes: ByteArray, rowStride: Int) = object : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    private fun frame(format: Int, w: Int, h: Int, rotation: Int, planes: Array<Image.Plane>, closed: BooleanArray): ImageProxy {
        val image = object : Image() {
            override fun getFormat() = format
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = planes
            override fun close() {}
        }
        // Methods other than getRotationDegrees return null, which a proxy cannot return for a
        // primitive type, so the code under test must call only these methods.
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, m, _ ->
            if (m.name == "getRotationDegrees") rotation else null
        }
        // Answers only the five calls below; close marks closed[0] so tests can see that the frame
        // was released.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            when (m.name) {
                "getImage" -> image
                "getImageInfo" -> info
                "getWidth" -> w
                "getHeight" -> h
                "close" -> { closed[0] = true; null }
                else -> null
            }
        } as ImageProxy
    }

    private fun jpegFrame(bitmap: Bitmap, rotation: Int, closed: BooleanArray): ImageProxy {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
        // The whole JPEG sits in one plane; 256 is not YUV_420_888, so the decoder reads plane 0
        // as compressed bytes.
        return frame(256, bitmap.width, bitmap.height, rotation, arrayOf(plane(out.toByteArray(), 0)), closed)
    }

    private fun yuvFrame(bitmap: Bitmap, closed: BooleanArray): ImageProxy {
        val w = bitmap.width
        val h = bitmap.height
        // Luma comes from the red channel, which equals the grey level here because the picture is
        // only black and white: white gives 255, black 0.
        val y = ByteArray(w * h) { i -> Color.red(bitmap.getPixel(i % w, i / w)).toByte() }
        // Chroma 128 is neutral; w×h/4 bytes at row stride w/2 covers exactly the h/2 × w/2
        // samples toNv21 reads (14400 for 240×240).
        val chroma = ByteArray(w * h / 4) { 128.toByte() }
        // 35 is ImageFormat.YUV_420_888, so this frame goes down the NV21 path; V gets its own
        // copy of the array.
        return frame(35, w, h, 90, arrayOf(plane(y, w), plane(chroma, w / 2), plane(chroma.copyOf(), w / 2)), closed)
    }

    /**
     * Up to 250 rounds of pumping the main looper and sleeping 20 ms, about 5 s, then failing with
     * "timed out".
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun analyse(proxy: ImageProxy, closed: BooleanArray): List<ScanResult> {
        var found: List<ScanResult>? = null
        QrCodeAnalyser { barcodes, _, _ -> found = barcodes }.analyze(proxy)
        // Waits for both the result and the close, so a frame the analyser never closes fails the
        // test.
        await { found != null && closed[0] }
        return found!!
    }

    @Test
    fun jpegFrameReachesCallbackWithUrl() {
        val closed = BooleanArray(1)
        val found = analyse(jpegFrame(qr(url), 90, closed), closed)
        // The format and value type checked below are the same codes the usage-log test expects
        // for a QR URL.
        assertEquals(listOf(url), found.map { it.barcode.rawValue })
        assertEquals(256, found[0].format)
        assertEquals(8, found[0].valueType)
        assertEquals(url, found[0].displayValue)
        // At least three corner points must come with the result.
        assertTrue(found[0].cornerPoints!!.size >= 3)
    }

    @Test
    fun yuvFrameReachesCallbackWithUrl() {
        val closed = BooleanArray(1)
        val found = analyse(yuvFrame(qr(url), closed), closed)
        assertEquals(listOf(url), found.map { it.barcode.rawValue })
        assertTrue(found[0].barcode.rawBytes!!.isNotEmpty())
    }

    @Test
    fun frameWithoutCodeYieldsNothing() {
        val closed = BooleanArray(1)
        // A frame with no code still reaches the callback, with an empty list rather than none.
        assertEquals(0, analyse(yuvFrame(qr(null), closed), closed).size)
    }

    /**
     * Returns the results from the success callback, or null when the failure callback runs.
     */
    private fun scanPicture(bitmap: Bitmap): List<ScanResult>? {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        var found: List<ScanResult>? = null
        var notFound = false
        Fragment().runMLKitOnImageUri(context, Uri.fromFile(file), { found = it }, { notFound = true })
        await { found != null || notFound }
        return found
    }

    @Test
    fun pictureUriFindsOrNot() {
        assertEquals(listOf(url), scanPicture(qr(url))!!.map { it.getRawValue() })
        // A picture without a code takes the failure path, so the result is null, not an empty
        // list.
        assertEquals(null, scanPicture(qr(null)))
    }
}
