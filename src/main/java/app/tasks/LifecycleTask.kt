/*
 * Runs one of seven short actions, chosen by type, on self and other. These are an error callback,
 * opening an in-app message view in a parent ViewGroup, dismissing a presenter, two library calls,
 * running a Runnable under a chosen thread priority and StrictMode policy, and handling an
 * activity pause.
 */
package app.tasks

import android.app.Activity
import android.os.StrictMode
import android.view.ViewGroup
import app.bravemex.proto.LifecycleEvent
import cameraimpl.UseCaseConfig
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.google.firebase.messaging.FirebaseMessaging
import overlay.ViewDismisser
import tasks.SubscribeTask
import threads.ThreadTask
import viewhelper.ViewHelper

class LifecycleTask(
    @JvmField val type: Int,
    @JvmField val self: Any?,
    @JvmField val other: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (self as UseCaseConfig.ErrorListener).onError()
            1 -> `DefaultInAppMessageViewWrapper$open$2`.a(
                self as DefaultInAppMessageViewWrapper,
                other as ViewGroup
            )
            2 -> {
                val presenter = self as ViewDismisser
                // prepare runs on other before the presenter is dismissed.
                ViewHelper.prepare(other)
                presenter.dismiss()
            }
            3 -> {
                val dispatcher = self as com.google.android.exoplayer2.drm.e_2.a_2
                (other as com.google.android.exoplayer2.drm.e_2).y(dispatcher.a, dispatcher.b)
            }
            4 -> {
                val t = self as ThreadTask
                val target = other as Runnable
                // The priority and policy are set on the current thread before target runs and are
                // not restored afterwards, so later work on this thread keeps them. A null policy
                // leaves the existing one in place.
                android.os.Process.setThreadPriority(t.priority)
                val policy = t.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                target.run()
            }
            5 -> {
                val firebaseMessaging = self as FirebaseMessaging
                val subscribeTask = other as SubscribeTask<*>
                FirebaseMessaging.g(firebaseMessaging, subscribeTask)
            }
            else -> {
                val tracker = self as com.bravemex.core.a_2
                val activity = other as Activity
                val map = tracker.d
                val logger = tracker.c
                // For a known activity, g is cleared before ACTIVITY_PAUSED is sent. StateTask's
                // resume branch sets g back to the resumed activity.
                if (map.containsKey(activity)) {
                    tracker.g = null
                    logger.debug("onActivityPaused: ${com.bravemex.core.a_2.a(activity)}")
                    tracker.b(activity, LifecycleEvent.EventKind.ACTIVITY_PAUSED)
                } else {
                    logger.debug("onActivityPaused: (unknown activity) ${com.bravemex.core.a_2.a(activity)}")
                }
            }
        }
    }
}
