/*
 * Runs one of three jobs chosen by kind, casting its three payloads to the types each needs.
 */
package app.dispatch

import f40.b0_2
import java.io.IOException

class PayloadRunnable(
    private val node: Any,
    private val cursor: Any,
    private val value: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                node as QueryHost
                cursor as String
                value as List<*>
                throw NullPointerException()
            }
            1 -> {
                val t = node as com.google.android.exoplayer2.drm.e_2.a_2
                (cursor as com.google.android.exoplayer2.drm.e_2).N(t.a, t.b, value as Exception)
            }
            else -> {
                val t = node as f40.`i_2$a_2$a`
                val callback = cursor as f40.d_2
                val response = value as b0_2
                val call = t.`this$0`
                // Each run calls exactly one of the two callbacks: if call.c.l() is true,
                // onFailure gets an IOException("Canceled") and the response is never delivered.
                if (call.c.l()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
        }
    }
}
