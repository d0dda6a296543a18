/*
 * Runs one of four background jobs chosen by kind, each casting its two arguments to the types it
 * needs. Kind 0 forwards changed table names to registered observers. Kind 1 sends an install ping
 * once and records it in shared preferences. Kind 2 reads a value under a lock and hands it to a
 * callback. Any other kind waits on a camera future and rebinds the player.
 */
package app.dispatch

import android.content.Context
import android.util.Log
import com.facebook.GraphRequest
import com.talvelin.app.preshow.PreShowPlayer
import v9.e0_2
import java.util.concurrent.ExecutionException

class BackgroundRunnable(private val kind: Int, private val arg0: Any, private val arg1: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
        // Kind 0 expects the holder in arg0 and the changed table names in arg1.
        val t = arg0 as androidx.room.e_2
        @Suppress("UNCHECKED_CAST")
        val tables = arg1 as Array<String>
        val tracker = t.b
        // Every observer wrapper receives the same copy, not the caller's array.
        val tableNames = tables.copyOf()
        // Holding the lock on the observer map keeps it from changing while it is iterated.
        synchronized(tracker.j) {
            for ((observer, wrapper) in tracker.j) {
                // skip observers that belong to the multi-instance client
                if (observer !is androidx.room.`e_2$a`) {
                    wrapper.b(tableNames)
                }
            }
        }
            }
            1 -> {
        val t = arg0 as Context
        val payload = arg1 as String
        val sdk = v9.v_2.a
        if (!pa.a_2.b(sdk)) {
            try {
                try {
                    val identifiers = ka.a_2.a_3.a(t)
                    val preferences = t.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                    // The preference key and the request path both come from the payload; for a
                    // payload of "123" they are "ping123" and "123/activities".
                    val pingKey = "ping$payload"
                    val lastPing = preferences.getLong(pingKey, 0L)
                    val publishParams = try {
                        ea.g_2.a(ea.g_2.a_2.MOBILE_INSTALL_EVENT, identifiers, w9.m_2.a(t), v9.v_2.f(t), t)
                    } catch (e: b40.b_2) {
                        // The wrapped error is caught by one of the outer handlers, so it never
                        // leaves run.
                        throw v9.m_2("An error occurred while publishing install.", e)
                    }
                    val path = String.format("%s/activities", payload)
                    val request = GraphRequest.c_2.h(null, path, publishParams, null)
                    // The timestamp is written only when no earlier ping is stored and the
                    // result's c field is null, so once a time is saved this block never runs
                    // again for that key.
                    if (lastPing == 0L && request.c().c == null) {
                        val editor = preferences.edit()
                        editor.putLong(pingKey, System.currentTimeMillis())
                        editor.apply()
                        ka.z_2.a_2.a(e0_2.APP_EVENTS, v9.v_2.b, "MOBILE_APP_INSTALL has been logged")
                    }
                } catch (e: Exception) {
                    // a failed install ping is ignored
                }
            } catch (e: Throwable) {
                // Only throwables that are not Exceptions reach this handler, because the inner
                // catch swallows every Exception.
                pa.a_2.a(sdk, e)
            }
        }
            }
            2 -> {
        val t = arg0 as qe.t_2
        val callback = arg1 as qe.t_2.a_2
        // t.d is read while holding t.c, but the callback runs after the lock is released.
        val uid = synchronized(t.c) {
            t.d
        }
        callback.a(uid)
            }
            else -> {
                val t = arg0 as PreShowPlayer
                val cameraProviderFuture = arg1 as di.a_2<*>
                try {
                    // get blocks until the future completes, and resetCameraBinding runs only
                    // after the new controller is assigned.
                    t.cameraController = cameraProviderFuture.get() as i0.d_2
                    t.resetCameraBinding()
                } catch (e: ExecutionException) {
                    // On failure the error is logged and the previous controller is kept.
                    Log.e("PreShowPlayer", "Unhandled exception", e)
                } catch (e: InterruptedException) {
                    Log.e("PreShowPlayer", "Unhandled exception", e)
                }
            }
        }
    }

}
