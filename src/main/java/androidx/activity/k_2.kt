/*
 * Runs one of several unrelated actions picked by b on the payload c, cast per case. The cases
 * include running and clearing a pending runnable and showing the soft keyboard for a view. Others
 * release a holder's surface and texture, and clear a delayed task's scheduled flag before
 * executing it.
 */
package androidx.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.firebase.messaging.FirebaseMessaging
import app.dispatch.QueryHost
import scheduling.DelayedTask
import video.VideoSurfaceHolder

class k_2(val b: Int, val c: Any) :
    Runnable {
    override fun run() {
        when (b) {
            0 -> {
                val holder = c as ComponentActivity.j_2
                // The pending runnable runs at most once per set; the field is cleared only after
                // run() returns.
                val pending = holder.c
                if (pending != null) {
                    pending.run()
                    holder.c = null
                }
            }

            1 -> (c as () -> Unit).invoke()
            2 -> {
                val view = c as View
                val inputMethodManager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }

            3 -> {
                c as QueryHost
                throw NullPointerException()
            }

            4 -> (c as com.google.android.exoplayer2.ui.c_2).c()
            5 -> {
                val holder = c as VideoSurfaceHolder
                val surface = holder.surface
                // Listeners hear of the destruction only when a surface exists; both fields are
                // nulled afterwards, so running again releases nothing.
                if (surface != null) {
                    for (listener in holder.listeners) {
                        listener.onSurfaceDestroyed()
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                holder.surfaceTexture = null
                holder.surface = null
            }

            7 -> FirebaseMessaging.f(c as FirebaseMessaging)
            else -> {
                val task = (c as DelayedTask.Trigger).owner
                // The flag is cleared before execute(), so it already reads false while the task
                // runs.
                task.scheduled = false
                task.execute()
            }
        }
    }
}
