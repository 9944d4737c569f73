/*
 * Creates QR codes through the UI, from the Home grid or the More list into the shared
 * WeblinkActivity form, and checks the result screen: its 400-pixel image is decoded with ZXing
 * and must hold the entered content at error-correction level H, and the first history row must
 * carry the type and content. Each path starts a fresh MainActivity, taps a cell, and starts the
 * activity the app asked for through AppDriver. Further tests cover the tips for empty and invalid
 * input, saving to Pictures after a storage request, and sharing through a FileProvider URI.
 */
package com.obmeria.qr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastCache
import com.google.zxing.*
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.obmeria.qr.activity.*
import com.obmeria.qr.enums.TypeEnum
import entity.CreateHistoryEntity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CreateQrTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppDriver.server.let { }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both storage permissions that Save requests, compared as a set since their order is not
     * checked.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Before
    fun inFront() = AppDriver.appInFront()

    /**
     * startAll starts every pending activity; single fails if none or more than one of T was
     * started.
     */
    private inline fun <reified T : Activity> next(): T = AppDriver.startAll().filterIsInstance<T>().single()

    /** Taps the Home grid cell at [position] of a freshly started main screen. */
    private fun tapHome(position: Int): RecyclerView {
        // A new MainActivity on each call; earlier ones are left running.
        val grid = AppDriver.start(MainActivity::class.java).findViewById<RecyclerView>(R.id.home_recyclerview)
        // The view holder is null for a cell not laid out, and the !! then fails the test.
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return grid
    }

    private fun done(form: WeblinkActivity) = form.binding.toolbar.rightText.performClick()

    private fun rows(form: WeblinkActivity): List<CreateHistoryEntity> {
        // queryAll delivers the rows through a callback, so this stays null until it runs while
        // waitFor turns the looper.
        var rows: List<CreateHistoryEntity>? = null
        form.createHistoryRepository.queryAll { rows = it }
        AppDriver.waitFor("the history") { rows != null }
        return rows!!
    }

    /** Taps Done, waits for the result screen and checks that its QR image holds [content]. */
    private fun doneToResult(form: WeblinkActivity, content: String, type: TypeEnum): CreateOrScanResultActivity {
        done(form)
        // Turns the looper until the result screen's intent is pending.
        AppDriver.waitFor("the result screen") { shadowOf(app).peekNextStartedActivity() != null }
        val result = next<CreateOrScanResultActivity>()
        val bitmap = (result.binding.createResult.qrView.drawable as BitmapDrawable).bitmap
        assertEquals(400 to 400, bitmap.width to bitmap.height)
        // getPixels with stride 400 copies the whole bitmap row by row as ARGB ints, the layout
        // RGBLuminanceSource takes.
        val pixels = IntArray(400 * 400).also { bitmap.getPixels(it, 0, 400, 0, 0, 400, 400) }
        // The CHARACTER_SET hint decodes byte segments as UTF-8, which the umlaut, euro and emoji
        // case relies on.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(400, 400, pixels))),
            mapOf(DecodeHintType.CHARACTER_SET to "utf-8"))
        assertEquals(content, decoded.text)
        assertEquals("H", decoded.resultMetadata[ResultMetadataType.ERROR_CORRECTION_LEVEL])
        assertEquals(app.getString(R.string.create_result), result.binding.toolbar.toolbarTitle.text.toString())
        // The first row queried must be the code just created.
        assertEquals(Triple(type.typeId, type.typeName, content), rows(form).first().let { Triple(it.type, it.typeName, it.content) })
        return result
    }

    private fun tip() = ShadowToast.getTextOfLatestToast()?.toString()

    /** Which of the form's inputs show: URL/first field, text field, URL labels, MeCard form. */
    private fun shown(form: WeblinkActivity) = form.binding.run {
        // isShown also needs every ancestor visible, so a field inside a hidden group counts as
        // hidden.
        listOf(inputContentBinding.firstInput, inputContentBinding.secondInput, labelGroupBinding.root, mecardBinding.root).map { it.isShown }
    }

    @Test
    fun homeGridCreatesEachBasicTypeAndItsCode() {
        val grid = tapHome(0)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        val names = (0 until 6).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString() }
        // Labels come from resources, so the check holds in any locale.
        assertEquals(listOf(R.string.weblink, R.string.text, R.string.mecart, R.string.email, R.string.phoneNumber, R.string.more).map(app::getString), names)

        var form = next<WeblinkActivity>()
        assertEquals(app.getString(R.string.weblink), form.binding.toolbar.toolbarTitle.text.toString())
        assertEquals(listOf(true, false, true, false), shown(form))
        form.binding.inputContentBinding.firstInput.setText("qr")
        form.binding.labelGroupBinding.run { listOf(wwwButton, comButton, httpsButton, httpButton).forEach { it.performClick() } }
        doneToResult(form, "qrwww..comhttps://http://", TypeEnum.WEBLINK)

        tapHome(1)
        form = next()
        assertEquals(listOf(false, true, false, false), shown(form))
        // Outer spaces are trimmed before encoding; inner spaces and non-ASCII characters are
        // kept.
        form.binding.inputContentBinding.secondInput.setText(" Zürich € 😀 ")
        doneToResult(form, "Zürich € 😀", TypeEnum.TEXT)

        tapHome(2)
        form = next()
        assertEquals(listOf(false, false, false, true), shown(form))
        form.binding.mecardBinding.run { firstNameInput.setText(" Ann "); emailInput.setText("ann@qr.example") }
        // Hint strings are looked up by name, giving the eight field labels in the order the
        // MeCard text uses.
        val labels = listOf("firstName", "lastName", "telephoneNumber", "email", "remark", "url", "birthday", "address")
            .map { app.resources.getIdentifier("input_hint_$it", "string", app.packageName) }
        val values = listOf("Ann", "", "", "ann@qr.example", "", "", "", "")
        // Each field becomes label, colon, value and a newline, empty fields included; the first
        // line is the first-name hint, a colon and Ann, its spaces trimmed.
        doneToResult(form, labels.zip(values).joinToString("") { "${app.getString(it.first)}:${it.second}\n" }, TypeEnum.MECART)

        // Email and phone use only the first input.
        for ((position, text, type) in listOf(Triple(3, "ann.b+qr@mail.qr.example", TypeEnum.EMAIL), Triple(4, "+1 555 0100", TypeEnum.PHONE_NUMBER))) {
            tapHome(position)
            form = next()
            assertEquals(listOf(true, false, false, false), shown(form))
            form.binding.inputContentBinding.firstInput.setText(text)
            doneToResult(form, text, type)
        }
    }

    @Test
    fun moreListsNineTypesAndASocialTypeOpensPrefilled() {
        tapHome(5)
        val more = next<MoreActivity>()
        // Reads the item_content text of each row in the group.
        fun titles(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it).findViewById<TextView>(R.id.item_content).text.toString() }
        assertEquals(listOf(R.string.weblink, R.string.text, R.string.mecart, R.string.email, R.string.phoneNumber).map(app::getString), titles(more.binding.basisLayout))
        assertEquals(listOf(R.string.facebook_profile, R.string.twitter_profile, R.string.linkedln_profile, R.string.youtube_video).map(app::getString),
            titles(more.binding.expandLayout))

        more.binding.basisLayout.getChildAt(3).performClick()
        var form = next<WeblinkActivity>()
        assertEquals(app.getString(R.string.input_title_email), form.binding.inputContentBinding.inputTitle.text.toString())

        // The fourth extended row is YouTube, whose form opens with its URL already filled in.
        more.binding.expandLayout.getChildAt(3).performClick()
        form = next()
        assertEquals(app.getString(R.string.youtube_video), form.binding.toolbar.toolbarTitle.text.toString())
        val field = form.binding.inputContentBinding.firstInput
        assertEquals(app.getString(R.string.youtube_url), field.text.toString())
        // append keeps the prefilled URL, so the expected content is that URL plus abc.
        field.append("abc")
        // Leaving the app and coming back keeps what was typed.
        AppDriver.leaveAndReturn(form)
        doneToResult(form, app.getString(R.string.youtube_url) + "abc", TypeEnum.YOUTUBE_VIDEO)
    }

    @Test
    fun emptyAndInvalidInputsShowTheirTipsAndStoreNothing() {
        // Cleared so the first tip builds a fresh cached toast, whose context is checked below.
        ToastCache.toast = null
        // Each case pairs a Home grid position with the tip its blank input must show.
        for ((position, tip) in listOf(0 to R.string.tip_weblink, 1 to R.string.tip_text, 3 to R.string.tip_email, 4 to R.string.tip_phone_number)) {
            tapHome(position)
            val form = next<WeblinkActivity>()
            // Both inputs get only spaces, so whichever one the form reads is blank after
            // trimming.
            form.binding.inputContentBinding.run { firstInput.setText("  "); secondInput.setText(" ") }
            done(form)
            assertEquals(app.getString(tip), tip())
            // The one cached tip toast keeps the application, not a form that closes.
            assertSame(app, AppDriver.toastContext())
            if (position == 3) {
                // No domain, no @, a space in the domain: each must show the verify-failed tip.
                for (bad in listOf("ann@", "ann.example", "ann@qr example")) {
                    form.binding.inputContentBinding.firstInput.setText(bad)
                    done(form)
                    assertEquals(app.getString(R.string.tip_verify_email_failed), tip())
                }
            }
            // 500 ms lets any delayed start or write happen before checking that nothing was
            // started or stored.
            AppDriver.idle(500)
            assertNull(shadowOf(app).peekNextStartedActivity())
            assertEquals(0, rows(form).size)
        }
    }

    private fun result(): CreateOrScanResultActivity {
        tapHome(0)
        val form = next<WeblinkActivity>()
        form.binding.inputContentBinding.firstInput.setText("https://qr.example/a")
        return doneToResult(form, "https://qr.example/a", TypeEnum.WEBLINK)
    }

    /** Taps Save and answers the storage request it makes. */
    private fun save(result: Activity, granted: Boolean) {
        result.findViewById<View>(R.id.create_result_save).performClick()
        AppDriver.idle()
        // The activity's last permission request supplies the code and the permissions to answer.
        val request = shadowOf(result).lastRequestedPermission
        assertEquals(storage.toSet(), request.requestedPermissions.toSet())
        // Granting in the shadow as well keeps later permission checks in line with the answer.
        if (granted) shadowOf(app).grantPermissions(*storage)
        val code = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Stands in for the system's reply, one result per requested permission.
        result.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { code })
        AppDriver.idle()
    }

    /**
     * Depth-first search for a TextView with exactly this text; any stops at the first one
     * clicked.
     */
    private fun clickText(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString() == text) view.performClick()
        else view is ViewGroup && (0 until view.childCount).any { clickText(view.getChildAt(it), text) }

    @Test
    fun saveAsksForStorageShowsTheDenialThenWritesAPngToThePictures() {
        val resolver = shadowOf(app.contentResolver)
        // Robolectric's media provider numbers rows from 1; the bytes written to the first are kept here.
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1"), written)
        // The system's storage group, which the request's settings dialog names.
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            name = "android.permission-group.STORAGE"
            // The label is the framework's own storage group string, looked up by name in the
            // android package.
            labelRes = app.resources.getIdentifier("permgrouplab_storage", "string", "android")
        })
        val result = result()
        save(result, false)
        // Asked no more, the request offers the settings page; the user cancels it.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.permission_cancel))
        AppDriver.idle()
        assertEquals(app.getString(R.string.tip_gain_file_permission_failed), tip())
        // Nothing was inserted into the media store while permission was denied.
        assertEquals(0, resolver.insertStatements.size)

        // The same result screen again, this time granted.
        save(result, true)
        assertEquals(app.getString(R.string.tip_save_qr_success), tip())
        // single: exactly one insert, with the PNG type and the Pictures path checked below.
        val values = resolver.insertStatements.single().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        val png = written.toByteArray()
        // The first four bytes must be the PNG signature.
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), png.take(4).map { it.toInt() and 0xff })
        // The stored bytes decode at the full 400-pixel width.
        assertEquals(400, BitmapFactory.decodeByteArray(png, 0, png.size).width)
    }

    @Test
    fun shareHandsTheFileProviderUriToAChooser() {
        // Granted up front so the share goes straight to the chooser.
        shadowOf(app).grantPermissions(*storage)
        result().binding.createResult.shareView.performClick()
        AppDriver.idle()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/*", send.action to send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.obmeria.qr.fileprovider/shared/qr_share.png", uri.toString())
        // The file behind the URI sits in cacheDir/shared and holds the full 400-pixel image.
        assertEquals(400, BitmapFactory.decodeFile(File(app.cacheDir, "shared/qr_share.png").path).width)
    }
}
