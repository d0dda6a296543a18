/*
 * Runs one of several unrelated callbacks chosen by kind, casting target and argument to the types
 * that branch expects, so a wrong pairing fails with ClassCastException only when run. Kind 0
 * tells a session listener it was configured, 1 pushes camera state into an animation, 2 delivers
 * graph results and then batch callbacks, 3 hands a player message to its target, 4 reports
 * disabled decoder counters, and any other kind adds a supplier or its value to a shared set.
 */
package app.tasks

import android.util.Pair
import app.audio.AudioEventListener
import app.camera.CameraState
import app.capture.Observable
import app.components.SharedSet
import app.decoder.DecoderCounters
import app.graph.GraphResult
import app.graph.RequestBatch
import app.inject.SupplierValue
import app.media.MediaLog
import app.player.PlayerException
import app.player.PlayerInternal
import app.player.PlayerMessage
import com.facebook.GraphRequest

class CallbackTask(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SessionHost).listener.onConfigured(argument as SessionRequest)
            1 -> {
                val state = target as CameraState
                val animation = argument as Observable.Animation
                animation.onNewValue(state)
            }
            2 -> {
                val list = target as ArrayList<*>
                val batch = argument as RequestBatch
                // Each entry pairs a request callback with its result, and all of them run before
                // any batch callback, so batch listeners are told only after every request has had
                // its result.
                list.forEach {
                    val pair = it as Pair<*, *>
                    (pair.first as GraphRequest.b_2).b(pair.second as GraphResult)
                }
                (batch.callbacks as ArrayList<*>).forEach {
                    (it as RequestBatch.Callback).onBatchCompleted(batch)
                }
            }
            3 -> {
                val player = target as PlayerInternal
                val message = argument as PlayerMessage
                try {
                    synchronized(message) { }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // This sits in finally, so the message is marked processed even when
                        // handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // The logged PlayerException is wrapped in a RuntimeException so that it
                    // propagates out of run().
                    throw RuntimeException(e)
                }
            }
            4 -> {
                val dispatcher = target as AudioEventListener.PlayerState
                val counters = argument as DecoderCounters
                synchronized(counters) { }
                dispatcher.listener.onDisabled(counters)
            }
            else -> {
                val sharedSet = target as SharedSet
                val holder = argument as SupplierValue
                var value: Any? = holder
                synchronized(sharedSet) {
                    // Before initialization the provider itself is queued; afterwards its value is stored.
                    val set: MutableSet<Any?>
                    // The null check and the add share one lock on sharedSet, so a switch from
                    // providers to values cannot happen between them.
                    if (sharedSet.values == null) {
                        set = sharedSet.providers
                    } else {
                        set = sharedSet.values
                        value = holder.get()
                    }
                    set.add(value)
                }
            }
        }
    }
}
