/*
 * Wraps one owner object and implements several callback interfaces. Each method casts owner to
 * the type it needs, so only the method matching the owner's actual type can be called. Together
 * they provide a piecewise transfer curve, pass subscribers to a shared store, build Firebase
 * messaging tasks from a string owner, and store a camera's release completer.
 */
package app.tasks

import app.async.Task
import app.async.TaskFactory
import app.client.ServiceClient
import app.color.CurveFunction
import app.color.TransferFunction
import app.concurrent.FutureAdapter
import app.results.ResultAdapter
import app.results.ResultCallback
import app.store.SharedStore
import app.ui.util.Subscriber
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.google.firebase.messaging.FirebaseMessaging

class OwnerTask(
    private val owner: Any?,
) : TransferFunction, ResultCallback, TaskFactory, FutureAdapter.Resolver, ServiceClient.Callback {
    override fun apply(d: Double): Double {
        val curve = owner as CurveFunction
        // Below threshold the curve is linear, d * linearSlope; at or above it the result is
        // (scale * d + offset) raised to gamma. Example: with threshold 0.5, slope 2, scale 1,
        // offset 0 and gamma 2, d = 0.25 gives 0.5 and d = 0.5 gives 0.25.
        return if (d >= curve.threshold) {
            Math.pow(curve.scale * d + curve.offset, curve.gamma)
        } else {
            d * curve.linearSlope
        }
    }

    override fun onResult(t: Subscriber) {
        val store = owner as SharedStore
        synchronized(store) {
            // Under the store's lock, the subscriber is also kept in pending when the delegate is
            // a ResultAdapter, and it is then passed to the delegate in every case.
            if (store.delegate is ResultAdapter) {
                store.pending.add(t)
            }
            store.delegate.onResult(t)
        }
    }

    override fun createTask(o: Any?): Task<*> = FirebaseMessaging.i(
        owner as String
        , o as com.google.firebase.messaging.l0_2
    )

    override fun onRelease(p: FutureAdapter.Completer): String {
        val camera = owner as CameraImpl
        // The completer is stored at most once, and the message passed to i1_2.l states that a
        // completer already present breaks that rule.
        i1_2.l("Camera can only be released once, so release completer should be null on creation.", camera.releaseCompleter == null)
        camera.releaseCompleter = p
        return "Release[camera=" + camera + "]"
    }
}
