/*
 * Robolectric test that decodes a generated QR picture through runMLKitOnImageUri. It then checks
 * that the usage log which reaches CCTDestination carries an event keyed by the QR format and URL
 * value type. fields is a minimal protobuf reader that handles only varint and length-delimited
 * fields. msg chains it to reach nested messages.
 */
package app.barcode2

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import app.qrcode.runMLKitOnImageUri
import com.google.android.datatransport.cct.CCTDestination
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import mlkit.impl.MlKitContext
import mlkit.impl.MlKitInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UsageLogTest {
    /** Protobuf fields of one message: tag to values (varints as Long, length-delimited as ByteArray). */
    private fun fields(bytes: ByteArray): Map<Int, List<Any>> {
        val out = mutableMapOf<Int, MutableList<Any>>()
        var i = 0
        // Reads 7 bits per byte, low group first, while the high bit is set: bytes 0xAC 0x02 give
        // 44 + (2 shl 7) = 300.
        fun varint(): Long {
            var v = 0L
            var shift = 0
            while (true) {
                val b = bytes[i++].toInt()
                v = v or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return v
                shift += 7
            }
        }
        while (i < bytes.size) {
            // Low 3 bits are the wire type and the rest is the tag: key 0x12 is tag 2,
            // length-delimited.
            val key = varint().toInt()
            val value: Any = when (key and 7) {
                0 -> varint()
                // Reads a length, copies that many bytes and moves the cursor past them.
                2 -> { val n = varint().toInt(); bytes.copyOfRange(i, i + n).also { i += n } }
                else -> throw AssertionError("wire type ${key and 7}")
            }
            // A repeated tag appends to its list, so every value is kept in order.
            out.getOrPut(key ushr 3) { mutableListOf() }.add(value)
        }
        return out
    }

    /**
     * Parses the first value under tag as a nested message; an absent tag throws on !!.
     */
    private fun Map<Int, List<Any>>.msg(tag: Int) = fields(this[tag]!![0] as ByteArray)

    @Test
    fun scanSendsItsAggregatedUsageLogToTheCollector() {
        // Clears the singleton so that setting up the provider initialises a fresh context for
        // this test.
        MlKitContext.instance = null
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.obmeria.qr.mlkitinitprovider")
        // A logger that sent within the last 30 s holds new samples back, so the clock moves on first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // Only this test's sends should be counted.
        CCTDestination.received.clear()
        val context = RuntimeEnvironment.getApplication()
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val m = QRCodeWriter().encode("https://127.0.0.1/log", BarcodeFormat.QR_CODE, 240, 240)
        // Paints each true module of the 240×240 matrix black on the white bitmap.
        for (x in 0 until 240) for (y in 0 until 240) if (m[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        // The scan takes a Uri, so the picture is written as a PNG file in the cache directory.
        val file = File(context.cacheDir, "log.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        var found = false
        Fragment().runMLKitOnImageUri(context, Uri.fromFile(file), { found = true }, {})
        // Decoding and sending finish off the test thread, so the main looper is pumped for up to
        // about 5 s (250 × 20 ms).
        for (n in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (found && CCTDestination.received.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertTrue(found)
        val sent = CCTDestination.received.toList()
        // Every send must use the same transport name and encoding.
        assertEquals(setOf("FIREBASE_ML_SDK/proto"), sent.map { it.transportName + "/" + it.encoding.name }.toSet())
        // One aggregated event per key: this scan's has the QR format (256) and the URL value type (8).
        val event = sent.map { fields(it.payload).msg(2) }.first { it.msg(1)[6] == listOf(256L) }
        val key = event.msg(1)
        assertEquals(listOf(256L), key[6])
        assertEquals(listOf(8L), key[7])
        assertEquals(listOf(1L), key[3])
        // At least 1, not exactly 1, because another scan with the same key may already be counted
        // in it.
        assertTrue((event[2]!![0] as Long) >= 1)
    }
}
