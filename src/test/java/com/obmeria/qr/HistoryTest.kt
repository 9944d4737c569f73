/*
 * Drives the History tab of MainActivity under Robolectric. Each test starts the activity and
 * switches tabs with the bottom navigation, then finds the HistoryFragment through the nav host's
 * child fragment manager. Rows are stored through the fragment's own scan and create repositories,
 * with await turning their callbacks into return values. The tests then check the visible rows,
 * check-box marks, toasts, started activities and repository contents. Because history is
 * lateinit, ui and list can only be used after openHistory has run.
 */
package com.obmeria.qr

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastCache
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.obmeria.qr.activity.CreateOrScanResultActivity
import com.obmeria.qr.activity.MoreActivity
import com.obmeria.qr.fragment.HistoryFragment
import entity.CreateHistoryEntity
import entity.HistoryEntry
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ui2.AdConfig
import java.text.SimpleDateFormat
import java.util.Locale

/** The History tab from MainActivity: both lists, a tap on a row, multi-select and delete, empty states. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HistoryTest {
    companion object {
        /**
         * Reads AppDriver.server so that it is initialised once, before any test in the class
         * runs.
         */
        @BeforeClass @JvmStatic fun startServer() { AppDriver.server }
    }

    private lateinit var main: MainActivity
    private lateinit var history: HistoryFragment
    /**
     * binding is nullable, so the !! throws if it is read while the fragment has no view.
     */
    private val ui get() = history.binding!!

    @Before
    fun start() {
        AppDriver.appInFront()
        main = AppDriver.start(MainActivity::class.java)
    }

    private fun nav(id: Int) {
        // Selecting the item drives the bottom navigation, and idle(500) lets the fragment
        // transaction run before the next lookup.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_menu)!!.selectedItemId = id
        AppDriver.idle(500)
    }

    private fun openHistory() {
        nav(R.id.navigation_history)
        // single() fails unless the nav host holds exactly one child fragment, and the cast fails
        // unless it is the History page. history is reassigned on each call, so the helpers read
        // the fragment shown now.
        history = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.single() as HistoryFragment
    }

    private fun page(page: Int): View {
        // Setting currentItem selects the page, but the page fragment may not have its view yet,
        // so the code waits for it before returning it.
        ui.historyViewPager.currentItem = page
        AppDriver.waitFor("page $page") { history.fragments[page].view != null }
        return history.fragments[page].requireView()
    }

    /**
     * Needs the page view to exist already, so call page() first for a page not yet shown. Row
     * numbers in tap are on-screen child positions.
     */
    private fun list(page: Int): RecyclerView = history.fragments[page].requireView().findViewById(R.id.recyclerView)!!
    private fun tap(page: Int, row: Int) = list(page).getChildAt(row).performClick()
    private fun click(view: View) = view.performClick().also { AppDriver.idle() }

    /** Each row's content, then [x]/[ ] while its check box shows. */
    private fun rows(page: Int) = list(page).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val box = row.findViewById<CheckBox>(R.id.item_check)!!
            // For example, a checked row "scan 3" gives "scan 3 [x]", and the same row with its
            // box hidden gives plain "scan 3".
            row.findViewById<TextView>(R.id.item_content)!!.text.toString() + (if (!box.isShown) "" else if (box.isChecked) " [x]" else " [ ]")
        }
    }

    /**
     * Passes call a callback that stores the result, then polls until the result is non-null. A
     * null result can't be told apart from "not delivered yet", which is why Unit stands in for
     * writes.
     */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        call { result = it }.also { AppDriver.waitFor("the database") { result != null } }
        return result!!
    }

    private fun scanned() = await<List<HistoryEntry>> { history.scanHistoryRepository.queryAll(it) }.map { it.content }
    private fun created() = await<List<CreateHistoryEntity>> { history.createHistoryRepository.queryAll(it) }.map { it.content }
    private fun tip(id: Int) = assertEquals(main.getString(id), ShadowToast.getTextOfLatestToast())
    /**
     * Formats epoch seconds in the default time zone. For example, d(3) formats 3000 ms, the
     * createDate of "scan 3".
     */
    private fun d(seconds: Int) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(seconds * 1000L)

    /** Stores rows through the app's repositories, then opens the History tab again. */
    private fun storeRows() {
        openHistory()
        for ((i, text) in listOf("scan 1", "https://scan2.example", "scan 3").withIndex())
            await<Unit> { done -> history.scanHistoryRepository.saveScanHistory(HistoryEntry(0, "Text", 2, text, 1000L * (i + 1))) { done(Unit) } }
        for ((i, text) in listOf("made 1", "made 2").withIndex())
            // The created rows get 5000 and 10000 ms, so "made 2" comes first and shows d(10).
            await<Unit> { done -> history.createHistoryRepository.insert(CreateHistoryEntity(0, "Web link", 1, text, 5000L * (i + 1), 1)) { done(Unit) } }
        nav(R.id.navigation_home)
        openHistory()
        // Reopening the tab and waiting for three children confirms that the scan page shows the
        // rows stored after it first opened.
        AppDriver.waitFor("the scan list") { list(0).childCount == 3 }
    }

    @Test
    fun bothListsShowTheirRowsNewestFirstAndATapOpensTheResultScreen() {
        storeRows()
        assertEquals(listOf("Scan history", "Create history"), (0..1).map { ui.historyTab.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("scan 3", "https://scan2.example", "scan 1"), rows(0))
        // The first row's texts, in order: type, content, then createDate formatted like d.
        assertEquals(listOf("Text", "scan 3", d(3)), AppDriver.texts(list(0).getChildAt(0)))
        // The banner container holds one child exactly when the "banner" ad layer exists and is
        // switched on.
        assertEquals(AdConfig.adLayers["banner"]?.adSwitch == true, ui.adBannerLay.childCount == 1)
        tap(0, 1)
        // The tap must start exactly one result activity; single() fails on none or several.
        val scan = AppDriver.startAll().filterIsInstance<CreateOrScanResultActivity>().single()
        // Scanned rows open with showType 1 and created rows with 0.
        assertEquals(1, scan.intent.getIntExtra("showType", -1))
        assertTrue(AppDriver.texts(scan.window.decorView).contains("https://scan2.example"))

        page(1)
        AppDriver.waitFor("the create list") { list(1).childCount == 2 }
        assertEquals(listOf("Web link", "made 2", d(10)), AppDriver.texts(list(1).getChildAt(0)))
        assertEquals(listOf("made 2", "made 1"), rows(1))
        tap(1, 0)
        val create = AppDriver.startAll().filterIsInstance<CreateOrScanResultActivity>().single()
        assertEquals(0, create.intent.getIntExtra("showType", -1))
        // A created row is passed as a CreateHistoryEntity serialised to JSON under "content".
        assertEquals("made 2", Gson().fromJson(create.intent.getStringExtra("content"), CreateHistoryEntity::class.java).content)
        assertNotNull(create.binding.createResult.qrView.drawable)
    }

    @Test
    fun multiSelectAndDeleteRemoveExactlyTheCheckedRowsOfTheCurrentTab() {
        storeRows()
        // Outside select mode, Delete does nothing but show a tip.
        click(ui.historyDelete)
        tip(R.string.tip_please_select_item_delete)
        click(ui.historyMultipleSelection)
        // Select mode locks both tab clicks and page swiping, so the selection stays on one list.
        assertTrue(ui.historyTab.disableClick)
        assertFalse(ui.historyViewPager.isUserInputEnabled)
        // In select mode a row tap toggles its box instead of opening the row, which the null
        // next-started-activity check below confirms.
        tap(0, 0)
        // A click on the box itself toggles it just as a row tap does.
        list(0).getChildAt(2).findViewById<CheckBox>(R.id.item_check)!!.performClick()
        assertEquals(listOf("scan 3 [x]", "https://scan2.example [ ]", "scan 1 [x]"), rows(0))
        assertNull(shadowOf(main).nextStartedActivity)
        click(ui.historyDelete)
        // Deletion finishes asynchronously, so the code waits until only the unchecked row is
        // left.
        AppDriver.waitFor("the scan list") { list(0).childCount == 1 }
        tip(R.string.tip_delete_success)
        assertEquals(listOf("https://scan2.example"), scanned())
        // The created rows are untouched, so Delete acts only on the page that is shown.
        assertEquals(listOf("made 2", "made 1"), created())

        // Leaving the tab ends select mode and unlocks the tabs.
        nav(R.id.navigation_home)
        openHistory()
        assertFalse(ui.historyTab.disableClick)
        page(1)
        AppDriver.waitFor("the create list") { list(1).childCount == 2 }
        click(ui.historyMultipleSelection)
        // Entering select mode shows every box unchecked.
        assertEquals(listOf("made 2 [ ]", "made 1 [ ]"), rows(1))
        // Leaving select mode hides the boxes and drops what was checked.
        tap(1, 0)
        click(ui.historyMultipleSelection)
        assertEquals(listOf("made 2", "made 1"), rows(1))
        // After select mode has been left and entered again, nothing is checked, so Delete only
        // shows the tip.
        click(ui.historyDelete)
        tip(R.string.tip_please_select_item_delete)
        click(ui.historyMultipleSelection)
        // Checks "made 1", the second row, which is the only one that should be removed.
        tap(1, 1)
        click(ui.historyDelete)
        AppDriver.waitFor("the create list") { list(1).childCount == 1 }
        tip(R.string.tip_delete_success)
        assertEquals(listOf("made 2"), created())
        assertEquals(listOf("https://scan2.example"), scanned())
    }

    @Test
    fun theListsShowAgainAfterBackToTheTabAndAfterBeingEmptied() {
        storeRows()
        // Home over History stops its pages; back shows the same History page and its rows again.
        nav(R.id.navigation_home)
        // With Home shown, no History page fragment is resumed.
        assertTrue(history.fragments.none { it.isResumed })
        main.onBackPressed()
        AppDriver.idle(500)
        // Back brings back the same HistoryFragment instance instead of creating a new one.
        assertSame(history, main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single())
        // isShown is checked as well as the count, so the list must be visible and not just
        // filled.
        AppDriver.waitFor("the scan list") { list(0).isShown && list(0).childCount == 3 }
        page(1)
        AppDriver.waitFor("the create list") { list(1).isShown && list(1).childCount == 2 }

        // Every row of a page deleted shows its empty hint; a row stored afterwards shows the list again.
        for ((page, count) in listOf(0 to 3, 1 to 2)) {
            page(page)
            click(ui.historyMultipleSelection)
            for (row in 0 until count) tap(page, row)
            click(ui.historyDelete)
            // page(page) is called on each poll, so the wait reads the page's current view.
            AppDriver.waitFor("the empty list") { page(page).findViewById<View>(R.id.empty_lay)!!.isShown }
        }
        // These rows are stored while History stays open, without reopening the tab, so each list
        // has to refresh by itself.
        await<Unit> { done -> history.scanHistoryRepository.saveScanHistory(HistoryEntry(0, "Text", 2, "scan 4", 9000L)) { done(Unit) } }
        await<Unit> { done -> history.createHistoryRepository.insert(CreateHistoryEntity(0, "Web link", 1, "made 3", 9000L, 1)) { done(Unit) } }
        for ((page, row) in listOf(0 to "scan 4", 1 to "made 3")) {
            page(page)
            AppDriver.waitFor("the list") { list(page).isShown && list(page).childCount == 1 }
            assertEquals(listOf(row), rows(page))
        }
    }

    @Test
    fun emptyListsShowTheirTipsAndLeadToScanAndMore() {
        // No rows are stored in this test, so both pages start empty.
        openHistory()
        val scanPage = page(0)
        AppDriver.waitFor("the empty scan list") { scanPage.findViewById<View>(R.id.empty_lay)!!.isShown }
        assertEquals(main.getString(R.string.history_empty_scan_content), scanPage.findViewById<TextView>(R.id.empty_content)!!.text)
        // Clearing the cached toast makes the next tip build a new toast, and its context is
        // checked just below.
        ToastCache.toast = null
        click(ui.historyMultipleSelection)
        tip(R.string.tip_no_multi_select_items)
        assertSame(main.application, AppDriver.toastContext())
        // With no items, select mode is not entered, so the tabs stay unlocked.
        assertFalse(ui.historyTab.disableClick)

        // The camera permission is asked first: denied gives a tip, granted opens the scan page.
        for (granted in listOf(false, true)) {
            // Each tap on the empty hint asks for the camera permission again; the loop answers
            // "denied" first, then "granted".
            click(scanPage.findViewById(R.id.empty_lay)!!)
            val asked = shadowOf(main).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
            // The shadow grant is needed as well as the result callback, so that later permission
            // checks also pass.
            if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(answer))
            AppDriver.idle(500)
            if (!granted) tip(R.string.tip_gain_camera_permission_failed)
        }
        assertEquals(R.id.scan_qr_code, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id)

        openHistory()
        val createPage = page(1)
        AppDriver.waitFor("the empty create list") { createPage.findViewById<View>(R.id.empty_lay)!!.isShown }
        assertEquals(main.getString(R.string.history_empty_create_content), createPage.findViewById<TextView>(R.id.empty_content)!!.text)
        click(ui.historyMultipleSelection)
        tip(R.string.tip_no_multi_select_items)
        click(createPage.findViewById(R.id.empty_lay)!!)
        // The empty create page leads to MoreActivity instead of the scan page.
        assertEquals(MoreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
