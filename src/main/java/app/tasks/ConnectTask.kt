/*
 * Runs one of several unrelated jobs chosen by kind, casting target and argument to the types that
 * branch needs. Kind 0 releases a camera: it creates the release future once, closes or cancels
 * according to the current state, and then hands that future and the caller's completer to
 * Futures.propagate. Kind 1 checks which SDK kit classes load and logs an initialize event only
 * when the resulting bitmask changes. Kind 3 reports enabled video decoder counters, kind 4
 * records a save-instance-state event for a known activity, and any other kind posts a string to a
 * URL.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.appevents.EventLogger
import app.concurrent.FutureAdapter
import app.decoder.DecoderCounters
import app.futures.Futures
import app.bravemex.proto.ActivityEvent
import app.ui.util.CameraExecutors
import app.video.VideoEventListener
import com.google.crypto.tink.shaded.protobuf.i1_2
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class ConnectTask(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val camera = target as CameraImpl
                val completer = argument as FutureAdapter.Completer
                // The release future is created on the first release only, and later calls reuse
                // it. In state 8 an already-completed future is used instead of one resolved
                // through OwnerTask.onRelease.
                if (camera.releaseFuture == null) {
                    camera.releaseFuture = if (camera.state != 8) FutureAdapter.getFuture(OwnerTask(camera)) else Futures.immediateFuture(null)
                }
                val listenableFuture = camera.releaseFuture
                when (ScreeningStatus.ordinalOf(camera.state)) {
                    // In these states i1_2.l is called on the condition that no device is open,
                    // and the close is finished right away after moving to state 7.
                    1, 0 -> {
                        i1_2.l(null, camera.cameraDevice == null)
                        camera.setState(7)
                        i1_2.l(null, camera.isSessionClosed())
                        camera.finishClose()
                    }
                    // A pending reopen is cancelled first, and the close is finished in this
                    // branch only if that cancel returned true.
                    2, 4, 5, 6 -> {
                        val cancelled = camera.deviceCallback.cancelReopen()
                        camera.setState(7)
                        if (cancelled) {
                            i1_2.l(null, camera.isSessionClosed())
                            camera.finishClose()
                        }
                    }
                    // Here the state changes to 7 before closeCamera is called.
                    3 -> camera.setState(7).also { camera.closeCamera() }
                    else -> camera.debugLog("release() ignored due to being in state: ".plus(com.bravemex.core.graphics.e_2.g(camera.state)), null)
                }
                // Every branch, including the ignored-state one, reaches this call, so each
                // caller's completer is passed along with the same shared release future.
                Futures.propagate(true, listenableFuture, completer, CameraExecutors.directExecutor())
            }
            1 -> {
                val context = target as Context
                val logger = argument as EventLogger
                val bundle = Bundle()
                var index = 0
                // classNames and keys are parallel arrays of 11 entries. Index i tries
                // classNames[i] and, if that class loads, sets keys[i] to 1 in the bundle and bit
                // i in bitmask.
                val classNames = arrayOf(
                    "com.facebook.core.Core"
                    , "com.facebook.login.Login"
                    , "com.facebook.share.Share"
                    , "com.facebook.places.Places"
                    , "com.facebook.messenger.Messenger"
                    , "com.facebook.applinks.AppLinks"
                    , "com.facebook.marketing.Marketing"
                    , "com.facebook.gamingservices.GamingServices"
                    , "com.facebook.all.All"
                    , "com.android.billingclient.api.BillingClient"
                    , "com.android.vending.billing.IInAppBillingService",
                )
                val keys = arrayOf(
                    "core_lib_included"
                    , "login_lib_included"
                    , "share_lib_included"
                    , "places_lib_included"
                    , "messenger_lib_included"
                    , "applinks_lib_included"
                    , "marketing_lib_included"
                    , "gamingservices_lib_included",
                    "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"
                )
                // Example: if only the first two classes load, bitmask is 0b11 = 3 and the bundle
                // holds core_lib_included and login_lib_included.
                var bitmask = 0
                while (true) {
                    val next = index + 1
                    val className = classNames[index]
                    val key = keys[index]
                    // A missing class is not an error: its key is left out of the bundle and its
                    // bit stays 0.
                    try {
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = (1 shl index) or bitmask
                    } catch (e: ClassNotFoundException) {
                    }
                    // next runs from 1 to 11, so once index 10, the last entry, is checked, the
                    // result is compared with the stored one.
                    if (next <= 10) {
                        index = next
                    } else {
                        val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // The event is logged only when the bitmask differs from the stored one,
                        // and the default is 0. A run where no kit is found therefore logs nothing
                        // until some kit appears.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                            logger.logEvent("fb_sdk_initialize", bundle)
                            return
                        }
                        return
                    }
                }
            }
            3 -> {
                val dispatcher = target as VideoEventListener.Dispatcher
                val counters = argument as DecoderCounters
                dispatcher.listener.onEnabled(counters)
            }
            4 -> {
                val recorder = target as com.bravemex.core.a_2
                val activity = argument as Activity
                // Activities that are not keys in recorder.d are only logged, not recorded as
                // events.
                if (!recorder.d.containsKey(activity)) {
                    recorder.c.info("onActivitySaveInstanceState: (unknown activity) ".plus(com.bravemex.core.a_2.a(activity)))
                    return
                }
                recorder.c.info("onActivitySaveInstanceState: ".plus(com.bravemex.core.a_2.a(activity)))
                recorder.b(activity, ActivityEvent.Kind.ACTIVITY_SAVE_INSTANCE_STATE)
            }
            else -> {
                // Sends argument as a JSON POST body to the URL in target. Every Throwable is
                // caught and dropped, so the caller never sees a failure.
                val url = target as String
                val output = argument as String
                try {
                    val endpoint = URL(url)
                    val proxy = com.bravemex.core.z_2.b
                    // Uses the proxy in z_2.b when it is set, otherwise a direct connection.
                    val httpURLConnection = (if (proxy == null) endpoint.openConnection() else endpoint.openConnection(proxy)) as HttpURLConnection
                    val headerName = com.bravemex.core.z_2.c
                    // The extra header is set only when both its name and its value are non-null.
                    if (headerName != null) {
                        val headerValue = com.bravemex.core.z_2.d
                        if (headerValue != null) {
                            httpURLConnection.setRequestProperty(headerName, headerValue)
                        }
                    }
                    try {
                        httpURLConnection.setRequestMethod("POST")
                        httpURLConnection.setRequestProperty("Content-Type", "application/json")
                        httpURLConnection.setDoOutput(true)
                        // Connecting and reading each time out after 2000 ms.
                        httpURLConnection.setConnectTimeout(2000)
                        httpURLConnection.setReadTimeout(2000)
                        val outputStreamWriter = OutputStreamWriter(httpURLConnection.getOutputStream())
                        outputStreamWriter.write(output)
                        outputStreamWriter.flush()
                        com.bravemex.core.z_2.a(httpURLConnection)
                    } catch (e: Throwable) {
                    }
                    // disconnect has its own try, so it runs whether or not the write succeeded.
                    try {
                        httpURLConnection.disconnect()
                    } catch (e: Throwable) {
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }
}
