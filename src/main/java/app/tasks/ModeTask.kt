/*
 * Runs one of seven actions chosen by type, each on the self and other objects passed in. They
 * attach camera use cases, remove a fragment operation from two collections, and schedule a
 * profile-install step on the main looper. Others send app events and schedule sensor indexing,
 * both under CrashGuard, and one uploads high-priority transport events and then releases a latch.
 * The last logs an activity creation.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.profileinstaller.ProfileInstallerInitializer
import app.bravemex.proto.LifecycleEvent
import appevents.AccessTokenAppId
import appevents.AppEvents
import appevents.EventQueue
import appevents.EventSender
import camera.DelayedTask
import crashreport.TransportRunner
import indexing.SensorIndexer
import safety.CrashGuard
import transport.Priority
import transportimpl.DefaultTransport
import transportimpl.TransportHub
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch

class ModeTask(
    @JvmField val type: Int,
    @JvmField val self: Any?,
    @JvmField val other: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val impl = self as CameraImpl
                val useCases = other as Collection<*>
                val control = impl.cameraControl
                try {
                    // endUpdate is in finally, so it runs even when attachUseCases throws.
                    impl.attachUseCases(useCases)
                } finally {
                    control.endUpdate()
                }
            }
            1 -> {
                val controller = self as androidx.fragment.app.w0_2
                val operation = other as androidx.fragment.app.w0_2.a_2
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            2 -> {
                val initializer = self as ProfileInstallerInitializer
                val context = other as Context
                // From API 28 the handler comes from a helper in ProfileInstallerInitializer;
                // older versions use a plain Handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // nextInt(1000) returns 0 to 999, so the delay is 5000 to 5999 ms; a draw of 250
                // gives 5250 ms.
                val nextInt = Random().nextInt(1000.coerceAtLeast(1))
                handler.postDelayed(DelayedTask(1, context), (nextInt + 5000).toLong())
            }
            3 -> {
                val token = self as AccessTokenAppId
                val events = other as AppEvents
                // Nothing is sent once CrashGuard has disabled EventQueue. Any Throwable from
                // sending goes to CrashGuard instead of propagating.
                if (!CrashGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        EventSender.send(token, events)
                    } catch (e: Throwable) {
                        CrashGuard.handleFailure(EventQueue::class.java, e)
                    }
                }
            }
            4 -> {
                val indexer = self as SensorIndexer
                val indexingTask = other as TimerTask
                if (!CrashGuard.isDisabled(SensorIndexer::class.java)) {
                    try {
                        try {
                            // Any earlier timer is cancelled and indexingState is cleared first. A
                            // new Timer then runs indexingTask at once and every 1000 ms after
                            // that. An Exception while scheduling is only logged, and any other
                            // Throwable goes to CrashGuard.
                            val currentTimer = indexer.timer
                            if (currentTimer != null) {
                                currentTimer.cancel()
                            }
                            indexer.indexingState = null
                            val newTimer = Timer()
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            indexer.timer = newTimer
                        } catch (e: Exception) {
                            Log.e(SensorIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleFailure(SensorIndexer::class.java, e)
                    }
                }
            }
            5 -> {
                val transportRunner = self as TransportRunner
                val countDownLatch = other as CountDownLatch
                val highest = Priority.HIGHEST
                val transport = transportRunner.transport
                // Only a DefaultTransport is accepted. Any other transport throws before the
                // upload, and in that case the latch is not counted down.
                if (transport !is DefaultTransport<*>) {
                    throw IllegalArgumentException("Expected instance of TransportImpl.")
                }
                val eventContext = transport.context.withPriority(highest)
                // The upload uses the transport's context raised to HIGHEST priority. The latch is
                // counted down only after upload returns, so a waiting thread resumes after the
                // upload call.
                TransportHub.getInstance().uploader.upload(eventContext, 1)
                countDownLatch.countDown()
            }
            else -> {
                val tracker = self as com.bravemex.core.a_2
                val activity = other as Activity
                // Unlike the paused, resumed and destroyed branches, this one does not check
                // whether the activity is already known.
                tracker.c.debug("onActivityCreated: ${com.bravemex.core.a_2.a(activity)}")
                tracker.h = ""
                tracker.b(activity, LifecycleEvent.EventKind.ACTIVITY_CREATED)
            }
        }
    }
}
