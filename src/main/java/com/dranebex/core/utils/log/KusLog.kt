/*
 * Filters messages against DranebexCore.logLevel(), writes them to logcat under one fixed tag, and
 * republishes them as LogEvent values on the shared eventBus. Each public entry point maps to a
 * numeric level (debug 4, pubnub 3, error 2, info 1), which kusLogMessage compares with the
 * configured level.
 */
package com.dranebex.core.utils.log

import android.util.Log
import com.dranebex.core.DranebexCore

object KusLog : KusLogger {

    val eventBus = EventBus<LogEvent>()

    private fun kusLogMessage(
        level: Int,
        message: String,
        exception: Exception? = null
    ) {
        // A message passes when the configured level is at least its own; for example, with
        // logLevel() at 2 only error (2) and info (1) messages are written.
        if (DranebexCore.logLevel() >= level) {
            when (level) {
                4 -> {
                    Log.d("ChatSdk-v3.0.0", message)
                    eventBus.publish(LogEvent.Debug(message))
                }
                3 -> {
                    Log.d("ChatSdk-v3.0.0", message)
                }
                2 -> {
                    Log.e("ChatSdk-v3.0.0", message)
                    exception?.let { Log.e("ChatSdk-v3.0.0", Log.getStackTraceString(exception)) }
                    eventBus.publish(LogEvent.Error(message, exception))
                }
                1 -> {
                    Log.i("ChatSdk-v3.0.0", message)
                    exception?.let { Log.e("ChatSdk-v3.0.0", Log.getStackTraceString(exception)) }
                    eventBus.publish(LogEvent.Info(message,exception))
                }
            }
        }
    }

    override fun kusLogDebug(info: String) {
        kusLogMessage(4, info)
    }

    override fun kusLogInfo(info: String, e: Exception?) {
        kusLogMessage(1, info, e)
    }

    override fun kusLogError(info: String, e: Exception?) {
        kusLogMessage(2, info, e)
    }

    override fun kusLogPubnub(info: String) {
        kusLogMessage(3, info)
        // Published outside the level check, so subscribers receive Pubnub events even when
        // logLevel() is below 3.
        eventBus.publish(LogEvent.Pubnub(info))
    }

    // Callers also log a message as a receiver: "text".kusLogError(e)
    @JvmName("kusLogDebugOf")
    fun String.kusLogDebug() = kusLogDebug(this)

    @JvmName("kusLogErrorOf")
    fun String.kusLogError(e: Exception? = null) = kusLogError(this, e)

}
