// Stand-in for the session-analytics SDK's entry point (not served): it starts no session and
// records nothing, so identify, track and tagPage do nothing.
package com.bravemex.core

import android.app.Application
import android.content.Context
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object SDK {

    /** The init options the app sets. */
    class Options {
        var appID: String? = null
        var ipCaptureEnabled: Boolean = true
    }

    /** The session start the app submits to [executor]; it starts none and completes with false. */
    class InitTask(
        val application: Application,
        val context: Context,
        val options: Options,
    ) : Callable<Boolean> {
        override fun call(): Boolean = false
    }

    // The pending or finished session start, guarded by the SDK class.
    @JvmStatic
    var initFuture: Future<Boolean>? = null

    @JvmStatic
    val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    @JvmStatic
    fun identify(userId: String, traits: Map<String, String>) {}

    @JvmStatic
    fun track(event: CustomEvent) {}

    @JvmStatic
    fun tagPage(page: String) {}

    // Screens with a map stop the screen capture while the map shows and start it again after.
    @JvmStatic
    fun pauseCapture() {}

    @JvmStatic
    fun resumeCapture() {}
}
