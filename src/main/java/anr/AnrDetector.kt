/*
 * Detects when this app's process is reported as not responding and saves the main thread's stack
 * as instrument data. AnrCheckTask gets the ActivityManager from the SDK application context and
 * hands it to detectAnr. detectAnr scans the processes in error state and keeps lastStackTrace, so
 * a trace identical to the last saved one is not saved again. Both entry points return early when
 * CrashShieldHandler reports them as crashing, and pass caught throwables back to it.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrDetector {
    val uid = Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the JSON text of the last saved trace; each new trace is compared against it, and it
     * is overwritten only when a trace is saved.
     */
    var lastStackTrace = ""

    val anrDetectorRunnable: Runnable = AnrCheckTask

    fun detectAnr(manager: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // A null list ends the check with nothing saved; only entries for this process's uid
            // in the not-responding condition go on.
            for (error in manager.processesInErrorState ?: return) {
                if (error.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                if (error.uid != uid) continue

                // The main looper's thread stack is read at check time, and each frame's text
                // becomes one JSON array element, so whole traces compare as strings.
                val mainThread = Looper.getMainLooper().thread
                val stackTraceArray = JSONArray()
                for (element in mainThread.stackTrace) {
                    stackTraceArray.put(element.toString())
                }
                val stackTrace = stackTraceArray.toString()

                // report only a stack trace that differs from the last reported one
                if (stackTrace != lastStackTrace && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                    lastStackTrace = stackTrace

                    // The entry pairs the error's short message with the serialized stack.
                    InstrumentData.Builder.build(error.shortMsg, stackTrace).save()
                }

            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
        }
    }

    private object AnrCheckTask: Runnable {
        override fun run() {
            if (CrashShieldHandler.isObjectCrashing(this)) {
                return
            }
            try {
                // A plain Exception ends the run silently, while other throwables go to the crash
                // shield.
                val manager = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                detectAnr(manager)
            } catch (e: Exception) { // ignored
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
            }
        }
    }
}
