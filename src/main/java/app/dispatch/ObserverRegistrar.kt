/*
 * Runs one of two jobs by kind: either registers a callback with a remote service or hands an
 * EffectDispatcher to its static a.
 */
package app.dispatch

import android.os.RemoteException
import android.util.Log
import com.pubnub.api.eventengine.EffectDispatcher

class ObserverRegistrar(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val t = payload as androidx.room.e_2
                try {
            val service = t.f
            // When t.f is null nothing is registered and t.d stays as it was.
            if (service != null) {
                // The value returned by S is stored before t.b.a(t.e) runs.
                t.d = service.S(t.g, t.a)

                t.b.a(t.e)
            }
        } catch (e: RemoteException) {
            // The RemoteException is only logged, so registration can fail without stopping the
            // caller.
            Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
        }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val t = payload as EffectDispatcher
                EffectDispatcher.a(t)
            }
        }
    }
}
