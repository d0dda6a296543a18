/*
 * Adapts the app's error and log calls to one FirebaseCrashlytics instance: text goes out as
 * breadcrumbs through log, and throwables go through recordException. The four methods that take a
 * throwable all end in recordException, so each message is logged just before its non-fatal is
 * recorded.
 */
package crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogSink

/**
 * Reports the data layer's failures and calls to Firebase Crashlytics.
 */
class CrashlyticsService(private val crashlytics: FirebaseCrashlytics) : LogSink {

    // The message names the call and its arguments; the throwable is recorded as a non-fatal.
    fun recordException(message: String, throwable: Throwable) {
        crashlytics.log(message)
        crashlytics.recordException(throwable)
    }

    fun recordError(message: String, throwable: Throwable) = recordException(message, throwable)

    fun logError(message: String, throwable: Throwable) = recordException(message, throwable)

    fun log(message: String, throwable: Throwable) = recordException(message, throwable)

    /**
     * Only leaves a breadcrumb; nothing is recorded as a non-fatal.
     */
    fun logKibana(message: String) {
        crashlytics.log(message)
    }

    override fun write(tag: String, priority: Int, message: String?) {
        // A null message becomes empty, so tag "Auth" and priority 6 still give the line "Auth 6
        // ".
        crashlytics.log("$tag $priority ${message.orEmpty()}")
    }

    override fun writeThrowable(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
