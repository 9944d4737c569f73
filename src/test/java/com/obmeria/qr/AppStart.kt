/*
 * Walks the app's first and second start with native graphics on a 360x640 dp screen, saving a PNG
 * of each screen reached and appending its visible texts to a report that is written to
 * screens.txt at the end. The first start agrees to the privacy panel, waits for the splash to
 * finish, then starts the activities it asked for; any that is not MainActivity is pictured as the
 * start ad and closed with back. The second start goes through without touching the panel.
 */
package com.obmeria.qr

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on its host (the README's start command, not part of the test run): the
 * Application, then the launcher activity on a fresh install, as Android would run them. It
 * writes a picture of each screen reached and the texts it shows to target/app-start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading server starts the stub before any activity makes its start-up requests.
            AppDriver.server
        }
    }

    /**
     * A relative path, resolved against the working directory of the test run.
     */
    private val out = File("target/app-start")
    private val report = StringBuilder()

    private fun show(activity: Activity, name: String) {
        val texts = AppDriver.screenshot(activity, File(out, "$name.png"))
        // Each section has a header with the screen name and activity class, then one visible text
        // per line.
        report.append("== $name (${activity.javaClass.simpleName})\n").append(texts.joinToString("\n")).append("\n\n")
    }

    private fun splashToMain(splash: LaunchActivity): MainActivity {
        // Waits up to 20 seconds, twice waitFor's default.
        AppDriver.waitFor("the splash to end", 20_000) { splash.isFinishing }
        val started = AppDriver.startAll()
        started.filter { it !is MainActivity }.forEach {
            show(it, "start-ad")
            // Back closes the ad so only the main screen stays.
            it.onBackPressed()
        }
        // single fails unless exactly one MainActivity was started.
        return started.filterIsInstance<MainActivity>().single()
    }

    @Test
    fun run() {
        AppDriver.appInFront()
        val splash = AppDriver.start(LaunchActivity::class.java)
        show(splash, "1-privacy")
        splash.binding.checkBox.isChecked = true
        splash.binding.startButton.performClick()
        val main = splashToMain(splash)
        show(main, "2-home")
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav_menu)
        nav.selectedItemId = R.id.navigation_history
        // The history lists fill in over several looper turns, so the wait is for the empty-scan
        // text rather than a fixed time.
        AppDriver.waitFor("the history lists") { AppDriver.texts(main.window.decorView).contains(main.getString(R.string.history_empty_scan_content)) }
        show(main, "3-history")
        nav.selectedItemId = R.id.navigation_setting
        AppDriver.idle(500)
        show(main, "4-settings")

        val again = AppDriver.start(LaunchActivity::class.java)
        show(again, "5-second-start")
        show(splashToMain(again), "6-home-again")
        // Written only after every screen is reached, so a failure earlier leaves no report file.
        File(out, "screens.txt").writeText(report.toString())
    }
}
