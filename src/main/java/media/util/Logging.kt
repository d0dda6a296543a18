/*
 * Exposes one shared Logger, built together with the object, that forwards throwables to
 * Crashlytics.
 */
package media.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import reporting.Logger

/**
 * Hands out the crash-reporting logger; reported errors go to Crashlytics as non-fatal.
 */
object Logging {
    private val logger = object : Logger {
        override fun log(throwable: Throwable) {
            // The Crashlytics instance is fetched on each call and not stored.
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    @JvmStatic
    fun getLogger(): Logger = logger
}
