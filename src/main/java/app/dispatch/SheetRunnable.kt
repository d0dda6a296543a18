/*
 * Runs one of two jobs by kind, casting the payload to what each branch takes.
 */
package app.dispatch

import com.dranebex.ui.ui.chat.end.KusEndChatBottomSheet

class SheetRunnable(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                payload as QueryHost
                throw NullPointerException()
            }
            else -> {
                // Any kind other than 0 passes the bottom sheet to its static p.
                KusEndChatBottomSheet.p(payload as KusEndChatBottomSheet)
            }
        }
    }
}
