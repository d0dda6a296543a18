/*
 * Runs one of several callbacks chosen by kind: delivering a capture result, closing a session,
 * removing a listener entry, enqueueing a runnable, reporting an audio error, or acquiring a DRM
 * session for a format.
 */
package app.tasks

import app.audio.AudioEventListener
import app.capture.ListenerEntry
import app.capture.ListenerGroup
import app.capture.ResultListener
import app.capture.ResultValue
import com.google.android.exoplayer2.Format

class QueueTask(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ResultListener).onCaptureCompleted(argument as ResultValue)
            1 -> {
                val host = target as SessionHost
                val request = argument as SessionRequest
                // The host is dropped from both session collections under the registry lock, and
                // finishSession and onClosed then run after the lock is released.
                synchronized(host.registry.lock) {
                    host.registry.sessions.remove(host)
                    host.registry.closingSessions.remove(host)
                }
                host.finishSession(request)
                host.listener.onClosed(request)
            }
            2 -> {
                val group = target as ListenerGroup
                val entry = argument as ListenerEntry
                synchronized(group.lock) {
                    group.entries.remove(entry)
                    // When the last entry is removed, the completer is set to null and then
                    // cleared together with the future. completer must be non-null at that point,
                    // because !! throws otherwise.
                    if (group.entries.isEmpty()) {
                        group.completer!!.set(null)
                        group.completer = null
                        group.future = null
                    }
                }
            }
            3 -> {
                val executor = target as androidx.lifecycle.n_2
                val runnable = argument as Runnable
                // offer returning false is turned into an IllegalStateException, and executor.a()
                // runs only after a successful enqueue.
                if (!executor.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                executor.a()
            }
            4 -> (target as AudioEventListener.PlayerState).listener.onError(argument as Exception)
            else -> {
                val reference = target as com.google.android.exoplayer2.drm.b_2.d_2
                val format = argument as Format
                val manager = reference.`this$0`
                // A session is acquired only while manager.q is non-zero and reference.d is false.
                // manager.u must then be non-null, and the new session is stored on the reference
                // before the reference is added to manager.o.
                if (manager.q != 0 && !reference.d) {
                    val looper = manager.u!!
                    val drmSession = manager.f(looper, reference.b, format, false)
                    reference.c = drmSession
                    manager.o.add(reference)
                }
            }
        }
    }
}
