/*
 * Drives scanning from the main screen under Robolectric with native graphics. tapScan grants the
 * given permissions, starts MainActivity and taps Scan, returning the ScanQRCodeFragment if
 * navigation reached it. Codes are drawn with ZXing into PNG bytes and fed in two ways: as fake
 * CameraX frames passed straight to the controller's analyser, which is read by reflection, or as
 * gallery pictures registered with the shadow content resolver. result waits for the result
 * activity and reads the fragment's scan repository, so storage and display are checked together.
 */
package com.obmeria.qr

import android.Manifest
import android.app.Activity
import android.content.*
import android.content.pm.PackageManager
import android.graphics.*
import android.media.Image
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.camera.core.*
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.CameraController
import androidx.navigation.fragment.NavHostFragment
import app.qrcode.QrCodeAnalyser
import app.util.ToastCache
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obmeria.qr.activity.CreateOrScanResultActivity
import com.obmeria.qr.ad.AdUtil
import com.obmeria.qr.fragment.HomeFragment
import com.obmeria.qr.fragment.ScanQRCodeFragment
import com.obmeria.qr.http.model.AdInnerLayer
import com.obmeria.qr.http.model.AdOutLayer
import entity.HistoryEntry
import mlkit.impl.MlKitContext
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ui2.AdConfig
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { AppDriver.server }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val url = "https://127.0.0.1/scan?id=6"
    private lateinit var main: MainActivity

    /** Android creates the manifest's providers as the process starts; Robolectric waits for a first use. */
    @Before
    fun start() {
        AppDriver.appInFront()
        // Clears any MlKit context left by an earlier test, so a check that it is set up again is
        // meaningful.
        MlKitContext.instance = null
        // Acquiring and closing a client for each declared authority makes Robolectric create
        // every provider now. The !! fails if an authority does not resolve.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority)!!.close() }
    }

    private fun png(text: String?): ByteArray {
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // A null text is still encoded (as "-") but the matrix goes unused, so the result is a
        // plain white picture with no code.
        val m = QRCodeWriter().encode(text ?: "-", BarcodeFormat.QR_CODE, 240, 240)
        // The BitMatrix is indexed [x, y], and each set module becomes one black pixel.
        if (text != null) for (x in 0 until 240) for (y in 0 until 240) if (m[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        // PNG is lossless, so the quality value 100 has no effect.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** A camera frame as CameraX hands it over: one JPEG plane. */
    private fun jpegFrame(bytes: ByteArray): ImageProxy {
        // A single plane whose buffer wraps the whole encoded picture.
        val plane = object : Image.Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }
        val image = object : Image() {
            override fun getFormat() = 256
            override fun getWidth() = 240
            override fun getHeight() = 240
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf<Plane>(plane)
            override fun close() {}
        }
        // Only getRotationDegrees is answered (0); any other method of the proxy returns null.
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, m, _ ->
            if (m.name == "getRotationDegrees") 0 else null
        }
        // Answers getImage, getImageInfo and the 240×240 size; every other call, close() included,
        // returns null and does nothing.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            when (m.name) { "getImage" -> image; "getImageInfo" -> info; "getWidth", "getHeight" -> 240; else -> null }
        } as ImageProxy
    }

    private fun page() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    /** The main screen, then a tap on its Scan button. */
    private fun tapScan(vararg granted: String): ScanQRCodeFragment? {
        shadowOf(app).grantPermissions(*granted)
        main = AppDriver.start(MainActivity::class.java)
        tap(main, R.id.scan_bg)
        // Returns null when the scan page was not shown, for example when the camera permission
        // was not granted.
        return page() as? ScanQRCodeFragment
    }

    /**
     * Reads CameraController's private field by name. It stays null until the fragment has set its
     * analyser.
     */
    private fun analyser(scan: ScanQRCodeFragment) = CameraController::class.java.getDeclaredField("mAnalysisAnalyzer")
        .apply { isAccessible = true }.get(scan.cameraController) as QrCodeAnalyser?

    /** Waits for the scan-mode result screen and the stored rows; returns both. */
    private fun result(scan: ScanQRCodeFragment): Pair<CreateOrScanResultActivity, List<HistoryEntry>> {
        // peek leaves the started intent in place so that startAll can launch it.
        AppDriver.waitFor("the result screen") { shadowOf(app).peekNextStartedActivity() != null }
        val shown = AppDriver.startAll().single() as CreateOrScanResultActivity
        var rows: List<HistoryEntry>? = null
        // queryAll answers through a callback, so rows stays null until it arrives.
        scan.scanHistoryRepository.queryAll { rows = it }
        AppDriver.waitFor("the rows") { rows != null }
        return shown to rows!!
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun tap(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick().also { AppDriver.idle() }
    private fun toast(id: Int) = assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast())
    /**
     * Open and Share start a chooser; this takes that intent and returns the one carried in
     * EXTRA_INTENT.
     */
    private fun chosen() = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Test
    fun scanOpensTheScanPageWithItsAdAndTheCameraAndMlKitAreSetUpAtStart() {
        AdConfig.qradkg = true
        AdConfig.adLayers["finish"] = AdOutLayer(true, "finish", listOf(AdInnerLayer(0, "finish1", 1, "t")))
        // The finish interstitial is configured and loaded before the scan, so opening the scan
        // page also starts AdActivity.
        AdUtil.loadFinishInterstitial(app, 0) {}
        val scan = tapScan(Manifest.permission.CAMERA)!!
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith(".AdActivity"))
        assertTrue(MlKitContext.getInstance().getApplicationContext() === app)
        // CameraX finds its configuration through the manifest; this host has no camera to bind.
        assertEquals(0, ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS).availableCameraInfos.size)
        // The controller's initialization completes even though no camera can be bound.
        AppDriver.waitFor("the controller") { scan.cameraController!!.initializationFuture.isDone }
        AppDriver.waitFor("the analyser") { analyser(scan) != null }
    }

    @Test
    fun deniedCameraShowsItsTip() {
        // With no permission granted, the scan page is not shown, so tapScan returns null.
        assertEquals(null, tapScan())
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppDriver.idle()
        assertTrue(page() is HomeFragment)
        toast(R.string.tip_gain_camera_permission_failed)
    }

    @Test
    fun aFrameWithAUrlIsStoredAndShownAndOpenCopyShareActOnIt() {
        val scan = tapScan(Manifest.permission.CAMERA)!!
        AppDriver.waitFor("the analyser") { analyser(scan) != null }
        // Calls the analyser directly on the test thread with one frame holding the URL code.
        analyser(scan)!!.analyze(jpegFrame(png(url)))
        val (shown, rows) = result(scan)
        // The URL is stored exactly once, with type 1.
        assertEquals(listOf(url to 1), rows.map { it.content to it.type })
        assertEquals(url, text(shown, R.id.scan_result_content))
        // Uses the default pattern locale, so the date on screen must match the stored createDate.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(rows[0].createDate), text(shown, R.id.scan_result_date))

        tap(shown, R.id.open)
        val open = chosen()
        assertEquals(Intent.ACTION_VIEW to Uri.parse(url), open.action to open.data)
        ToastCache.toast = null
        tap(shown, R.id.copy)
        // Copy puts the scanned content on the system clipboard.
        assertEquals(url, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        toast(R.string.tip_copy_success)
        assertSame(app, AppDriver.toastContext())
        tap(shown, R.id.share)
        val share = chosen()
        assertEquals(Intent.ACTION_SEND to url, share.action to share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPickedPictureIsScannedAndOneWithoutACodeShowsTheTip() {
        val scan = tapScan(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)!!
        // ".../0" is a blank picture and ".../1" holds a code for "hello 6".
        val (blank, picture) = listOf(null, "hello 6").mapIndexed { i, text ->
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$i")
                .also { shadowOf(app.contentResolver).registerInputStream(it, png(text).inputStream()) }
        }
        for (uri in listOf(blank, picture)) {
            tap(main, R.id.gallery)
            val pick = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_PICK, pick.action)
            // Hands the URI back as the pick result, as if the user had chosen it.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
            AppDriver.idle()
        }
        // The blank picture gives the scan_found tip and stores no row.
        AppDriver.waitFor("the blank picture's tip") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.scan_found) }
        val (shown, rows) = result(scan)
        // Only the picture with a code is stored.
        assertEquals(listOf("hello 6"), rows.map { it.content })
        assertEquals("hello 6", text(shown, R.id.scan_result_content))
        tap(shown, R.id.open)
        // "hello 6" is not a URL, so Open fails with a tip.
        toast(R.string.tip_open_url_failed)
    }

    @Test
    fun flashTogglesTheTorchAndBackReturnsHome() {
        val scan = tapScan(Manifest.permission.CAMERA)!!
        tap(main, R.id.flash)
        // Each Flash tap toggles torchOn on the fragment.
        assertTrue(scan.torchOn)
        tap(main, R.id.flash)
        assertEquals(false, scan.torchOn)
        // A finger on the word "Back" (a label over the button) reaches the button.
        AppDriver.touchText(main, app.getString(R.string.back))
        assertTrue(page() is HomeFragment)
        // Left before the 2 s that analysis waits for: no analyser and no executor come after.
        Thread.sleep(2500)
        AppDriver.idle()
        assertNull(analyser(scan))
        // The fragment's private executor is read by reflection and must still be null.
        assertNull(ScanQRCodeFragment::class.java.getDeclaredField("analysisExecutor").apply { isAccessible = true }.get(scan))
    }
}
