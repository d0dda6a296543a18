/*
 * Runs one of several unrelated actions picked by b, casting the payload c to the type that case
 * needs, so b and c must match or the cast throws ClassCastException. Case 2 reduces a text input
 * handler's queued commands to their net effect and applies it through its controller. Case 4
 * recreates an activity that isn't finishing. Below API 28 it first tries a relaunch built from
 * values held by androidx.core.app.g_2, and uses a plain recreate otherwise.
 */
package androidx.activity

import android.app.Activity
import android.media.MediaCodec
import android.os.Build

import app.dispatch.QueryHost
import ripple.RippleNode
import textinput.TextInputHandler

class e_2(val b: Int, val c: Any) : Runnable {
    override fun run() {
        when (b) {
            0 -> (c as ComponentActivity).invalidateMenu()
            1 -> RippleNode.release(c as RippleNode)
            2 -> {
                val handler = c as TextInputHandler
                handler.pendingRunnable = null
                val commands = handler.commands
                // An unfocused view gets no input changes: its queue is simply dropped.
                if (!handler.view.isFocused) {
                    commands.clear()
                } else {
                    // Collapse the queued commands into at most one start/stop and one keyboard change
                    var startInput: Boolean? = null
                    // Both stay null when no command in the batch touched them, and null leaves
                    // that aspect unchanged.
                    var showKeyboard: Boolean? = null
                    val size = commands.size
                    if (size > 0) {
                        val content = commands.content
                        var index = 0
                        do {
                            val cmd = content[index] as TextInputHandler.Action
                            when (cmd.ordinal) {
                                // Ordinal 0 starts input and shows the keyboard, ordinal 1 stops
                                // input and hides it, so the last of these in the queue wins.
                                0 -> {
                                    startInput = true
                                    showKeyboard = true
                                }

                                1 -> {
                                    startInput = false
                                    showKeyboard = false
                                }

                                // Keyboard-only commands are ignored once the batch has stopped
                                // input; ShowKeyboard gives true, any other ordinal 2 or 3 command
                                // gives false. Example: [0, 1, ShowKeyboard] ends false/false,
                                // while [1, 0, ShowKeyboard] ends true/true.
                                2, 3 -> if (startInput != false) {
                                    showKeyboard = cmd == TextInputHandler.Action.ShowKeyboard
                                }
                            }
                        } while (++index < size)
                    }
                    commands.clear()
                    val controller = handler.inputMethodController
                    // A net start restarts input before the keyboard change, while a net stop
                    // restarts it only after that change.
                    if (startInput == true) {
                        controller.restartInput()
                    }
                    val show = showKeyboard
                    if (show != null) {
                        if (show) {
                            controller.showKeyboard()
                        } else {
                            controller.hideKeyboard()
                        }
                    }
                    if (startInput == false) {
                        controller.restartInput()
                    }
                }
            }
            3 -> (c as () -> Unit).invoke()
            4 -> {
                val activity = c as Activity
                if (!activity.isFinishing) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    var recreated = false
                    if (sdkVersion >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        val isApi26or27 = sdkVersion == 26 || sdkVersion == 27
                        val relaunchMethod = androidx.core.app.g_2.f
                        // The relaunch path needs g_2.e or g_2.d non-null, and on API 26 and 27
                        // also relaunchMethod; otherwise recreated stays false and the plain
                        // recreate below runs.
                        if (!(isApi26or27 && relaunchMethod == null) &&
                            !(androidx.core.app.g_2.e == null && androidx.core.app.g_2.d == null)
                        ) {
                            try {
                                val token = androidx.core.app.g_2.c.get(activity)
                                // A null token or activity thread also leaves recreated false.
                                if (token != null) {
                                    val activityThread = androidx.core.app.g_2.b.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = androidx.core.app.g_2.a_2(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = androidx.core.app.g_2.g
                                        handler.post(androidx.core.app.d_2(callbacks, token))
                                        try {
                                            if (isApi26or27) {
                                                // API 26 and 27 call relaunchMethod on the activity
                                                // thread with the token and fixed null, zero and
                                                // false arguments; other pre-28 versions call
                                                // recreate().
                                                relaunchMethod.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posted in finally, so this runnable is queued even
                                            // when the relaunch throws.
                                            handler.post(androidx.core.app.e_2(application, callbacks))
                                        }
                                        // Reached only when the relaunch returns normally; an
                                        // exception skips it, and the catch leads to a second,
                                        // plain recreate.
                                        recreated = true
                                    }
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate below
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            5 -> {
                c as QueryHost
                throw NullPointerException()
            }
            else -> (c as MediaCodec).start()
        }
    }
}
