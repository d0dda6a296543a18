/*
 * Runs one of four deferred actions chosen by an integer kind, casting the single payload to the
 * type that action takes.
 */
package app.dispatch

import android.view.View
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.devcycle.sdk.android.api.DVCLifecycleCallbacks
import m0.h0_2

class ActionRunnable(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        // Any kind other than 0, 1 or 2 takes the onError branch, and a payload of the wrong type
        // fails with ClassCastException.
        when (kind) {
            0 -> {
                h0_2.d(payload)
                throw NullPointerException()
            }
            1 -> InAppMessageImmersiveBaseView.a((payload as View))
            2 -> DVCLifecycleCallbacks.a((payload as () -> Unit))
            else -> (payload as ka.s_2.b_2).onError()
        }
    }
}
