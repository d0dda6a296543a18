/*
 * Runs one of five actions chosen by type. Type 0 detaches camera use cases, then closes the
 * camera when none remain attached or otherwise refreshes the session. Type 1 finishes a
 * CameraController shutdown once the group release started by CallbackAdapter completes. Type 2
 * forwards to a fragment helper, type 3 runs a task for a SerialExecutor and then schedules the
 * next one, and any other value handles an activity resume.
 */
package app.tasks

import android.app.Activity
import android.text.TextUtils
import app.dispatch.SerialExecutor
import app.bravemex.proto.LifecycleEvent
import camera.CameraController
import camera.CameraExecutor
import camera.UseCase
import cameraimpl.ActiveUseCases
import futures.FutureSource

class StateTask(
    @JvmField val type: Int,
    @JvmField val self: Any?,
    @JvmField val other: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val impl = self as CameraImpl
                val inactiveUseCases = other as Collection<UseCase>
                val activeUseCases2 = ArrayList<UseCase>()
                val iterator = inactiveUseCases.iterator()
                while (iterator.hasNext()) {
                    val useCase = iterator.next()
                    val activeUseCases = impl.activeUseCases
                    val key = useCase.getName() + useCase.hashCode()
                    // A use case is detached only when its entry exists and is attached. Its entry
                    // is then removed and the use case is collected; all other use cases are
                    // skipped.
                    if (activeUseCases.entries.containsKey(key) &&
                        (activeUseCases.entries.get(key) as ActiveUseCases.Entry).attached
                    ) {
                        val activeUseCases = impl.activeUseCases
                        val key2 = useCase.getName() + useCase.hashCode()
                        activeUseCases.entries.remove(key2)
                        activeUseCases2.add(useCase)
                    }
                }
                // If nothing was detached, the method returns without logging or changing any
                // camera state.
                if (activeUseCases2.isEmpty()) {
                    return
                }
                impl.logMessage(
                    "Use cases [" + TextUtils.join(", ", activeUseCases2) + "] now DETACHED for camera",
                    null
                )
                for (useCase in activeUseCases2) {
                }
                impl.notifyUseCasesChanged()
                // When no use cases stay attached, the device is released, the control deactivated
                // and a new CloseTracker set before the close path is chosen. Otherwise the
                // session is refreshed, the device released, and the camera reopened when the
                // state is 4.
                if (impl.activeUseCases.getAttachedUseCases().isEmpty()) {
                    impl.cameraControl.endUpdate()
                    impl.releaseDevice()
                    impl.cameraControl.setActive(false)
                    impl.closeTracker = CloseTracker()
                    impl.logMessage("Closing camera.", null)
                    // Ordinal 1 passes whether pendingDevice is null to l and sets state 1.
                    // Ordinal 3 sets state 5 and finishes closing. Ordinals 2 and 5 set state 5
                    // and, if the device was open, call l with canClose() and release. Any other
                    // ordinal only logs that close was ignored.
                    val valueOf = StateUtils.ordinal(impl.state)
                    if (valueOf != 1) {
                        if (valueOf != 2) {
                            if (valueOf == 3) {
                                impl.setState(5)
                                impl.finishClose()
                                return
                            }
                            if (valueOf != 5) {
                                impl.logMessage(
                                    "close() ignored due to being in state: " +
                                        com.bravemex.core.graphics.e_2.g(impl.state),
                                    null
                                )
                                return
                            }
                        }
                        // isOpen is read before setState(5), so the release decision uses the
                        // device state from before that call.
                        val isOpen = impl.cameraDevice.isOpen()
                        impl.setState(5)
                        if (isOpen) {
                            com.google.crypto.tink.shaded.protobuf.i1_2.l(null, impl.canClose())
                            impl.release()
                        }
                    } else {
                        com.google.crypto.tink.shaded.protobuf.i1_2.l(null, impl.pendingDevice == null)
                        impl.setState(1)
                    }
                } else {
                    impl.updateSessionConfig()
                    impl.releaseDevice()
                    if (impl.state == 4) {
                        impl.reopen()
                    }
                }
            }
            1 -> {
                val controller = self as CameraController
                val completer = other as FutureSource.Completer
                // Without an internal handler thread there is nothing to stop, and the shutdown
                // completes at once.
                if (controller.internalHandlerThread != null) {
                    val executor = controller.executor
                    // Only a CameraExecutor has its service shut down, under its lock, and a
                    // service that is already shut down is left alone. The handler thread is quit
                    // after this.
                    if (executor is CameraExecutor) {
                        synchronized(executor.lock) {
                            if (!executor.executorService.isShutdown) {
                                executor.executorService.shutdown()
                            }
                        }
                    }
                    controller.internalHandlerThread.quit()
                }
                // The completer gets null on both paths, and only after the shutdown and quit
                // calls have returned.
                completer.set(null)
            }
            2 -> androidx.fragment.app.w0_2.a(
                self as androidx.fragment.app.w0_2,
                other as androidx.fragment.app.w0_2.a_2
            )
            3 -> {
                val task = self as Runnable
                val executor = other as SerialExecutor
                try {
                    // scheduleNext is in finally, so the serial executor moves on even when the
                    // task throws.
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            else -> {
                val tracker = self as com.bravemex.core.a_2
                val activity = other as Activity
                val logger = tracker.c
                // Only a known activity becomes g and gets ACTIVITY_RESUMED. compareAndSet turns f
                // from true to false atomically, so b.i() runs at most once each time f is set to
                // true, even when resumes run concurrently.
                if (tracker.d.containsKey(activity)) {
                    logger.debug("onActivityResumed: ${com.bravemex.core.a_2.a(activity)}")
                    tracker.g = activity
                    tracker.b(activity, LifecycleEvent.EventKind.ACTIVITY_RESUMED)
                    if (tracker.f.compareAndSet(true, false)) {
                        tracker.b.i()
                    }
                } else {
                    logger.debug("onActivityResumed: (unknown activity) ${com.bravemex.core.a_2.a(activity)}")
                }
            }
        }
    }
}
