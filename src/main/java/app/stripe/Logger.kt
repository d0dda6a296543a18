/*
 * Defines a four-level logging interface with two shared implementations. NOOP discards every
 * message, and LOGCAT forwards each level to the matching Android Log call under one fixed tag.
 */
package app.stripe

import android.util.Log

interface Logger {
    fun info(msg: String)
    fun error(msg: String, e: Throwable?)
    fun debug(msg: String)
    fun warn(msg: String)
    companion object {
        @Suppress("unused")
        const val LEVEL_NONE = 0
    }
    /**
     * Both loggers hold no state, so the single instances in NOOP and LOGCAT can be shared.
     */
    object Loggers {
        @JvmField
        val NOOP = NoOpLogger()
        @JvmField
        val LOGCAT = LogcatLogger()

        class NoOpLogger : Logger {
            override fun info(msg: String) = Unit
            override fun error(msg: String, e: Throwable?): Unit = Unit
            override fun debug(msg: String): Unit = Unit
            override fun warn(msg: String): Unit = Unit
        }

        class LogcatLogger : Logger {
            override fun info(msg: String) {
                Log.i("StripeSdk", msg)
            }

            /**
             * The throwable may be null, in which case only the message is logged.
             */
            override fun error(msg: String, e: Throwable?) {
                Log.e("StripeSdk", msg, e)
            }

            override fun debug(msg: String) {
                Log.d("StripeSdk", msg)
            }

            override fun warn(msg: String) {
                Log.w("StripeSdk", msg)
            }
        }
    }
}
