/*
 * Runs one of several actions picked by b on the payload c. The last case clears U under E's lock,
 * then, when t is set and O is positive, sends a PageActivity through core.b. That message holds
 * O's count, a snapshot of H and the optional user id. It finally calls core.t().
 */
package androidx.activity

import android.util.Log

import app.events.proto.PageActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.s0_2
import com.bravemex.core.BraveMexCore
import media.SampleSource
import app.dispatch.QueryHost

import java.util.HashMap

class m_2(val b: Int, val c: Any) :
    Runnable {

    override fun run() {
        when (b) {
            0 -> n_2.a(c as n_2)
            1 -> {
                c as QueryHost
                throw NullPointerException()
            }
            2 -> (c as SampleSource).finishPrepare()
            3 -> FirebaseMessaging.b(c as FirebaseMessaging)
            4 -> {
                val pending = c as s0_2.a_2
                // Logs the pending intent's action, then calls pending.b.d(null).
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + pending.a.action + " Releasing WakeLock.")
                pending.b.d(null)
            }
            else -> {
                val core = c as BraveMexCore
                synchronized(core.E) {
                    core.U = null
                }
                if (core.t.get()) {
                    if (core.O.get() > 0) {
                        var hrefActivityCountSnapshot: HashMap<String, String>
                        // The copy is what gets sent, and H is left empty for the next flush.
                        synchronized(core.H) {
                            // Copy and clear the data while holding the lock
                            hrefActivityCountSnapshot = HashMap(core.H)
                            core.H.clear()
                        }
                        val root = com.bravemex.core.f_2.Buffer
                        // getAndSet reads and zeroes in one atomic step; if O was 3 at the check
                        // and rose to 4 meanwhile, 4 is sent and O becomes 0.
                        val eventCount = core.O.getAndSet(0)
                        val userId: String? = core.M.b
                        val b = PageActivity.newBuilder()
                        b.o()
                        PageActivity.setEventCount((b.c as PageActivity), eventCount)
                        b.o()
                        PageActivity.getHrefActivityCountsMutable((b.c as PageActivity))
                            .putAll(hrefActivityCountSnapshot)
                        // With no user id the field is left unset.
                        if (userId != null) {
                            b.o()
                            PageActivity.setUserId((b.c as PageActivity), userId)
                        }
                        core.b(root, b)
                    }
                    // Runs whenever t is set, whether or not a message was sent.
                    core.t()
                }
            }
        }
    }
}
