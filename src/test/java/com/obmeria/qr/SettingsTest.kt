/*
 * Checks the Settings tab of the main screen under Robolectric. Before each test a main screen is
 * started and switched to the Settings tab. tap then clicks one row, lets the main looper run and
 * returns the next activity intent the app started. The tests read the chooser intents for contact
 * and share straight from that intent, and start the terms, privacy and about screens from it to
 * check what they show.
 */
package com.obmeria.qr

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmeria.qr.activity.AboutActivity
import com.obmeria.qr.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Reads AppDriver.server once, before any test of the class, so whatever its first access sets
     * up is in place before the first test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppDriver.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by settingsTab before every test, so each test works on its own fresh main screen.
     */
    private lateinit var main: MainActivity

    /** Opens the Settings tab of a freshly started main screen. */
    @Before
    fun settingsTab() {
        // Runs before the main screen is started, as it does in the other test classes of the app.
        AppDriver.appInFront()
        main = AppDriver.start(MainActivity::class.java)
        // Switches tabs the way a tap on the bottom bar would, and the 500 ms idle lets the
        // Settings page come up before its rows are looked up.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_menu).selectedItemId = R.id.navigation_setting
        AppDriver.idle(500)
        // Runs the activities started while the tab was opened, so the first row tapped is not
        // answered by an intent left over from start-up.
        AppDriver.startAll()
    }

    /**
     * Gives back only the next started activity intent, so a test that taps two rows gets each
     * row's own intent in turn.
     */
    private fun tap(row: Int): Intent {
        main.findViewById<View>(row).performClick()
        AppDriver.idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun rowsInOrderAndContactAndShareStartTheirChoosers() {
        // Lists the rows in their screen order; each row must hold exactly one text, and the texts
        // must match these labels in this order.
        val rows = listOf(R.id.contact_lay, R.id.share_lay, R.id.terms_lay, R.id.policy_lay, R.id.about_lay)
        assertEquals(listOf(R.string.binding_mine_contact, R.string.binding_mine_share, R.string.binding_mine_terms, R.string.binding_mine_policy,
            R.string.mine_about_us).map(app::getString), rows.map { AppDriver.texts(main.findViewById(it)).single() })

        val mail = tap(R.id.contact_lay)
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // The chooser wraps the real intent in EXTRA_INTENT, so the mail fields are read from that
        // inner intent.
        val sendTo = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to Uri.parse("mailto:"), sendTo.action to sendTo.data)
        assertEquals(listOf(app.getString(R.string.mine_email_address)), sendTo.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(app.getString(R.string.email_subject), sendTo.getStringExtra(Intent.EXTRA_SUBJECT))

        val share = tap(R.id.share_lay)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        assertEquals("https://store.example/details?id=com.obmeria.qr", send.getStringExtra(Intent.EXTRA_TEXT))
        // The shared text is the share_app_uri string with the package name appended, and it must
        // also equal the fixed text checked just above.
        assertEquals(app.getString(R.string.share_app_uri) + app.packageName, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun termsAndPrivacyLoadTheirPagesUnderABlackToolbarAndBackLeaves() {
        // Each pair is a row and the string resource that holds its page address; terms and
        // privacy go through the same checks.
        for ((row, url) in listOf(R.id.terms_lay to R.string.terms_of_user_url, R.id.policy_lay to R.string.privacy_policy_url)) {
            // The page is started from the intent the row fired, so the test also checks that the
            // row targets WebViewActivity with its extras.
            val page = AppDriver.start(WebViewActivity::class.java, tap(row))
            assertEquals(app.getString(url), shadowOf(page.binding.webView).lastLoadedUrl)
            assertTrue(app.getString(url).startsWith("https://"))
            val bar = page.binding.toolbarBinding.toolbar
            // The cast fails unless the toolbar's background is a plain color drawable.
            assertEquals(app.getColor(R.color.black), (bar.background as ColorDrawable).color)
            // A finger on the word "Back" beside the arrow takes the Up path.
            AppDriver.touchText(page, app.getString(R.string.back))
            assertTrue(page.isFinishing)
        }
    }

    @Test
    fun aboutShowsIconNameVersionAndEmail() {
        // The about screen is started from the about row's intent.
        val about = AppDriver.start(AboutActivity::class.java, tap(R.id.about_lay))
        val b = about.binding
        assertTrue(about.findViewById<View>(R.id.app_icon).isShown)
        // Toolbar title, app name, version and email are checked in one list, so a mismatch shows
        // every field side by side.
        assertEquals(listOf(app.getString(R.string.mine_about_us), app.getString(R.string.app_name), "V1.0.5", app.getString(R.string.mine_email_address)),
            listOf(b.toolbar.toolbarTitle, about.findViewById<TextView>(R.id.app_name), b.appVersion, about.findViewById<TextView>(R.id.app_email)).map { it.text.toString() })
    }
}
