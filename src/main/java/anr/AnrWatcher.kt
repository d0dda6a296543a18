/*
 * Checks the ActivityManager's list of processes in an error state, and acts when this app's own
 * process is marked as not responding. In that case it captures the main thread's stack and saves
 * it with the process's short message as a new CrashReport. A report is saved only if the stack
 * text differs from the last saved one and CrashFiles.shouldReport allows that thread. So repeated
 * checks that see the same stack save it once.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.belvera.CrashReporter
import crash.CrashFiles
import crash.CrashReport
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal object AnrWatcher {
    /**
     * Matched against each error entry's uid to find this app's own process.
     */
    private val processUid = Process.myUid()

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Starts empty and lives only in memory, so a new process saves the first matching stack
     * again.
     */
    private var lastStackTrace = ""

    private val checkTask = AnrCheckTask()

    @JvmStatic
    fun checkForAnr(manager: ActivityManager) {
        if (CrashReporter.isGuarded(AnrWatcher::class.java)) return
        try {
            // The platform returns null when no process is in an error state, and that case does
            // nothing.
            manager.processesInErrorState?.forEach { process ->
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    if (process.uid == processUid) {
                        val mainThread = Looper.getMainLooper().thread
                        // main thread stack as a JSON array, one frame per entry
                        val stack = mainThread.stackTrace.run {
                            val trace = b40.a_2()
                            for (element in this) {
                                trace.A(element.toString())
                            }
                            trace.toString()
                        }
                        // stack is different from the previous
                        if (stack != lastStackTrace && CrashFiles.shouldReport(mainThread)) {
                            lastStackTrace = stack
                            CrashReport(process.shortMsg, stack).save()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashReporter.report(AnrWatcher::class.java, t)
        }
    }
}
