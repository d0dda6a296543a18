/*
 * Runs one of several actions chosen by kind: offering a capture result to registered listeners,
 * tracking an EditText, sending one custom app event, or releasing the key handle of a map entry.
 * Kinds 2 and 3 are guarded by CrashReporter: work for a class it reports as crashing is skipped,
 * and any throwable is handed to it instead of propagating.
 */
package app.tasks

import android.hardware.camera2.TotalCaptureResult
import android.view.View
import android.widget.EditText
import app.appevents.AppEvent
import app.collections.ListUtils
import app.belvera.CrashReporter
import app.events.EventSender
import app.events.RemoteEventClient
import app.keys.KeyHandle
import app.dispatch.QueryHost
import app.tracking.EditTextTracker
import java.util.HashSet

class ViewTask(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val registry = target as CallbackHub.CaptureRegistry
                val result = argument as TotalCaptureResult
                // Listeners that return true are collected and removed after the loop rather than
                // during it, so a listener that returns true sees no later results.
                val hashSet = HashSet<CallbackHub.CaptureListener>()
                registry.listeners.forEach {
                    if (it.onCaptureResult(result)) hashSet.add(it)
                }
                if (hashSet.isNotEmpty()) registry.listeners.removeAll(hashSet)
            }
            1 -> {
                val queryHost = target as QueryHost
                val query = argument as String
                throw NullPointerException()
            }
            2 -> {
                val view = target as View
                val tracker = argument as EditTextTracker
                if (!CrashReporter.isCrashing(EditTextTracker::class.java)) {
                    try {
                        // Views that are not EditText are passed over without tracking.
                        if (view is EditText) {
                            tracker.trackView(view)
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(EditTextTracker::class.java, e)
                    }
                }
            }
            3 -> {
                val applicationId = target as String
                val event = argument as AppEvent
                if (!CrashReporter.isCrashing(EventSender::class.java)) {
                    try {
                        // The event is wrapped in a one-element list and sent as a custom app
                        // event under the application id. The two guards are nested: a failure
                        // inside send is reported against RemoteEventClient, and one anywhere else
                        // in this block is reported against EventSender.
                        val list = ListUtils.listOf(event)
                        if (!CrashReporter.isCrashing(RemoteEventClient::class.java)) {
                            try {
                                RemoteEventClient.instance.send(
                                    RemoteEventClient.EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    list,
                                )
                            } catch (e: Throwable) {
                                CrashReporter.handleThrowable(RemoteEventClient::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(EventSender::class.java, e)
                    }
                }
            }
            else -> ((target as Map.Entry<*, *>).key as KeyHandle).release()
        }
    }
}
