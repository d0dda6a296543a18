/*
 * Runs one of five unrelated actions, picked by the type code given at construction, on the self
 * and other objects. Each branch casts both objects to the types it expects, so a pair that does
 * not match throws when run. Type 0 marks a camera use case active and refreshes the session, type
 * 1 forwards a click to ClickEventProcessor, and types 2 and 3 hand the pair to library calls. Any
 * other value handles an activity being destroyed.
 */
package app.tasks

import android.app.Activity
import app.bravemex.proto.LifecycleEvent
import camera.UseCase
import cameraimpl.ActiveUseCases
import com.google.firebase.messaging.FirebaseMessaging
import suggestions.ClickEventProcessor
import tasks.SubscribeTask

class ActionRunnable(
    @JvmField val type: Int,
    @JvmField val self: Any?,
    @JvmField val other: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val impl = self as CameraImpl
                val useCase = other as UseCase
                val activeUseCases = impl.activeUseCases
                impl.logMessage("Use case $useCase ACTIVE", null)
                try {
                    // The key is the use case name with its hash code appended, for example
                    // "Preview" and 42 give "Preview42". MultiTask and StateTask build the same
                    // key, so all three reach the same entry.
                    val key = useCase.getName() + useCase.hashCode()
                    val config = useCase.sessionConfig
                    val hashMap = activeUseCases.entries
                    // When no entry exists under the key, one built from the current session
                    // config is stored before the active flag is set.
                    var entry = hashMap.get(key) as ActiveUseCases.Entry?
                    if (entry == null) {
                        entry = ActiveUseCases.Entry(config)
                        hashMap.put(key, entry)
                    }
                    entry.active = true
                    activeUseCases.updateUseCase(
                        useCase.getName() + useCase.hashCode(),
                        useCase.sessionConfig
                    )
                    impl.updateSessionConfig()
                } catch (e: NullPointerException) {
                    impl.logMessage("Failed to set already detached use case active", null)
                }
            }
            1 -> {
                val queriedEvent = self as String
                val buttonText = other as String
                ClickEventProcessor.Helper.processEvent(queriedEvent, buttonText, FloatArray(0))
            }
            2 -> {
                val dispatcher = self as com.google.android.exoplayer2.drm.e_2.a_2
                (other as com.google.android.exoplayer2.drm.e_2).l(dispatcher.a, dispatcher.b)
            }
            3 -> {
                val firebaseMessaging = self as FirebaseMessaging
                val subscribeTask = other as SubscribeTask<*>
                FirebaseMessaging.h(firebaseMessaging, subscribeTask)
            }
            else -> {
                val tracker = self as com.bravemex.core.a_2
                val activity = other as Activity
                val activities = tracker.d
                val logger = tracker.c
                // The removal and the ACTIVITY_DESTROYED event happen only when the activity is
                // already a key in d. An unknown activity is only logged.
                if (activities.containsKey(activity)) {
                    activities.remove(activity)
                    logger.debug("onActivityDestroyed: ${com.bravemex.core.a_2.a(activity)}")
                    tracker.b(activity, LifecycleEvent.EventKind.ACTIVITY_DESTROYED)
                } else {
                    logger.debug("onActivityDestroyed: (unknown activity) ${com.bravemex.core.a_2.a(activity)}")
                }
            }
        }
    }
}
