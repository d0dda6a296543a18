/*
 * Runs one of two actions chosen by kind. Kind 0 registers a result listener together with the
 * executor it belongs to, and any other kind ends a view transition on the controller's container
 * and then calls the animation info.
 */
package app.tasks

import android.view.View
import app.capture.ResultListener
import java.util.concurrent.Executor

class ListenerTask(
    private val target: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val hub = target as CallbackHub
                val executor = argument as Executor
                val listener = extra as ResultListener
                val callbackSet = hub.callbackSet
                // The listener is added to callbacks and also mapped to its executor in executors,
                // so it can later be looked up with the executor paired to it.
                callbackSet.callbacks.add(listener)
                callbackSet.executors.put(listener, executor)
            }
            else -> {
                val controller = target as androidx.fragment.app.h_2
                val view = argument as View
                val animationInfo = extra as androidx.fragment.app.h_2.a_2
                // The view transition is ended on the container before animationInfo.a() is
                // called.
                controller.a.endViewTransition(view)
                animationInfo.a()
            }
        }
    }
}
