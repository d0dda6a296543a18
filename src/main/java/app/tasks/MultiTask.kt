/*
 * Runs an action chosen by type on self and other. The actions are marking a camera use case
 * inactive, shutting down a CameraController, putting a failed event batch back for retry based on
 * a status code, and applying a SeekMap to a PositionTracker. They also include recording text
 * edits as InputChange events and running a command only while a gate's done flag is false.
 */
package app.tasks

import android.text.Editable
import app.jalrinia.JalriNiaManager
import app.dispatch.QueryHost
import app.bravemex.proto.InputChange
import app.ui.util.ExecutorProvider
import camera.CameraController
import camera.UseCase
import concurrent.futures.Futures
import extractor.SeekMap
import futures.FutureSource
import gate.Gate
import media.PositionListener
import media.PositionTracker
import util.ApiErrorUtils

class MultiTask(
    @JvmField val type: Int,
    @JvmField val self: Any?,
    @JvmField val other: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val impl = self as CameraImpl
                val useCase = other as UseCase
                impl.logMessage("Use case $useCase INACTIVE", null)
                // This uses the same name-plus-hash key as ActionRunnable's activation branch, so
                // it reaches the same ActiveUseCases entry.
                val key = useCase.getName() + useCase.hashCode()
                impl.activeUseCases.setUseCaseInactive(key)
                impl.updateSessionConfig()
            }
            1 -> {
                val controller = self as CameraController
                val completer = other as FutureSource.Completer
                val shutdownFuture = synchronized(controller.lock) {
                    // Callbacks tagged "retry_token" are removed, and the state is read and
                    // changed, all under the controller lock.
                    controller.schedulerHandler.removeCallbacksAndMessages("retry_token")
                    val stateOrdinal = StateUtils.ordinal(controller.state)
                    // Ordinal 0 sets state 4 and yields an already-completed future. Ordinal 1
                    // throws. Ordinal 2 sets state 4 and stores a new shutdown future driven by
                    // CallbackAdapter type 1. Any other ordinal returns the stored shutdownFuture.
                    if (stateOrdinal != 0) {
                        if (stateOrdinal == 1) {
                            throw IllegalStateException(
                                "CameraX could not be shutdown when it is initializing."
                            )
                        }
                        if (stateOrdinal == 2) {
                            controller.state = 4
                            controller.shutdownFuture = FutureSource.getFuture(CallbackAdapter(1, controller))
                        }
                        controller.shutdownFuture
                    } else {
                        controller.state = 4
                        Futures.immediateFuture(null)
                    }
                }
                Futures.propagate(
                    true, shutdownFuture, completer, ExecutorProvider.directExecutor()
                )
            }
            2 -> {
                val host = self as QueryHost
                val sql = other as String
                throw NullPointerException()
            }
            3 -> {
                val errorCode = self as Int?
                val transformedEvents = other as List<Any>
                // Success codes stop here, and codes in neither list also leave the events
                // untouched. For a retry code, a count below 5 puts the batch back at the front of
                // the transformed events and adds one. At 5 or more the events are cleared and the
                // count resets; for example, count 4 re-adds the batch and becomes 5, and the next
                // retryable failure clears everything.
                if (!ApiErrorUtils.containsCode(JalriNiaManager.successStatusCodes, errorCode)) {
                    if (ApiErrorUtils.containsCode(JalriNiaManager.retryStatusCodes, errorCode)) {
                        if (JalriNiaManager.retryCount >= 5) {
                            JalriNiaManager.getTransformedEvents().clear()
                            JalriNiaManager.retryCount = 0
                        } else {
                            JalriNiaManager.getTransformedEvents().addAll(0, transformedEvents)
                            JalriNiaManager.retryCount = JalriNiaManager.retryCount + 1
                        }
                    }
                }
            }
            4 -> {
                val tracker = self as PositionTracker
                val seekMap = other as SeekMap
                // With no source set, the given SeekMap is stored; otherwise an unseekable one is
                // stored. In both cases durationUs and isSeekable are still read from the given
                // map.
                tracker.seekMap = if (tracker.source == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
                tracker.durationUs = seekMap.durationUs
                // isDynamic holds only when pendingDuration is -1 and the map's duration equals
                // the constant passed to Unseekable above. It selects playbackState 7; otherwise
                // the state is 1.
                val isDynamic = (tracker.pendingDuration == -1L) && (seekMap.durationUs == -9223372036854775807L)
                tracker.isDynamic = isDynamic
                tracker.playbackState = if (isDynamic) 7 else 1
                (tracker.listener as PositionListener).onPositionUpdate(tracker.durationUs, seekMap.isSeekable, tracker.isDynamic)
                if (!tracker.isPrepared) {
                    tracker.scheduleUpdate()
                }
            }
            5 -> {
                val watcher = self as com.bravemex.core.graphics.f_2.a_2
                val editable = other as Editable
                val currentText = editable.toString()
                val recorder = watcher.c.get()
                // An event is recorded only if get() on c returns a recorder, the text is not
                // empty, and the text differs from the last recorded text e. Updating e afterwards
                // means the same text is not recorded twice in a row.
                if (recorder != null && !currentText.isEmpty() && currentText != watcher.e) {
                    val eventType = com.bravemex.core.f_2.InputChangeEvent
                    val newBuilder = InputChange.newBuilder()
                    newBuilder.o()
                    InputChange.setText(newBuilder.c as InputChange, currentText)
                    newBuilder.o()
                    InputChange.setTargets(newBuilder.c as InputChange, watcher.d as List<Any?>)
                    recorder.d(eventType, newBuilder, null, true, null)
                    watcher.e = currentText
                }
            }
            else -> {
                val gate = self as Gate
                val command = other as Runnable
                // The command runs on the calling thread, and it is skipped once done is true.
                if (!gate.done.get()) {
                    command.run()
                }
            }
        }
    }
}
