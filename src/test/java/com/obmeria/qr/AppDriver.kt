package com.obmeria.qr

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.util.ToastCache
import apistub.ApiStubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Paths
import java.time.Duration

/**
 * Drives the app under Robolectric as a user would: starts activities from the intents the app
 * sends, turns the main looper and the clock, and reads what the screen shows.
 */
object AppDriver {
    private var stub: ApiStubServer? = null

    private var stop: Runnable? = null

    /**
     * The API stub server on the port that surefire's qr.baseUrl names, started on first use. Each
     * Robolectric sandbox (e.g. NATIVE graphics) has its own AppDriver: one that asks for the server
     * stops the server another one left on the port (a JVM-wide Runnable in the system properties).
     */
    val server: ApiStubServer
        get() {
            val props = System.getProperties()
            if (stub == null || props["qr.stubServer"] !== stop) {
                (props["qr.stubServer"] as? Runnable)?.run()
                val started = ApiStubServer.start(Paths.get("stubs/apistub/data"), Integer.getInteger("qr.stubPort"))
                stub = started
                stop = Runnable { started.stop() }
                props["qr.stubServer"] = stop
            }
            return stub!!
        }

    /** Stops the server; the next use of [server] starts it again on the same port. */
    fun stopServer() {
        stub?.stop()
        stub = null
        System.getProperties().remove("qr.stubServer", stop)
    }

    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** getRunningTasks reports the app's own task in front, as a device does while the app is shown. */
    fun appInFront() {
        val app = RuntimeEnvironment.getApplication()
        val task = ActivityManager.RunningTaskInfo()
        task.topActivity = ComponentName(app, MainActivity::class.java)
        task.baseActivity = task.topActivity
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    /** The user leaves the activity for a while (another app or screen in front) and returns to it. */
    fun leaveAndReturn(activity: Activity) {
        controllers.single { it.get() === activity }.pause().stop().restart().resume()
        idle()
    }

    /** Starts the activities that the app asked for, in order, as the system would. */
    fun startAll(): List<Activity> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().asReversed().map {
            @Suppress("UNCHECKED_CAST")
            start(Class.forName(it.component!!.className) as Class<Activity>, it)
        }

    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** A finger on the words shown, as a user's: the touch reaches whatever view takes it there. */
    fun touchText(activity: Activity, text: String) {
        val word = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
        val at = IntArray(2).also { word.getLocationInWindow(it) }.map { it + 10f }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0))
        idle()
    }

    /** Turns the main looper until the condition holds, for work that finishes on other threads. */
    fun waitFor(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            idle(10)
            Thread.sleep(10)
        }
    }

    /** The context that the app's one cached tip toast keeps. */
    fun toastContext(): Any? = Toast::class.java.getDeclaredField("mContext").apply { isAccessible = true }.get(ToastCache.toast)

    fun texts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else if (view is TextView) listOf(view.text.toString()).filter { it.isNotBlank() }
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /** Draws the activity's window into a PNG and returns the texts it shows. */
    fun screenshot(activity: Activity, file: File): List<String> {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return texts(root)
    }
}
