/*
 * Sends error reports to Sentry after initSentry has started a client and tagged its scope with
 * org, SDK and device details. logError returns without sending anything until initSentry has
 * completed.
 */
package com.dranebex.core.utils.log

import android.os.Build
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object KusRemoteLog : KusRemoteLogger {

    private fun configureSentryScope(orgName: String?, scope: IScope) {
        scope.setTag("org_name", orgName ?: "")
        scope.setTag("sdk_version", "3.0.0")
        scope.setTag("android_version", Build.VERSION.SDK_INT.toString())
        scope.setTag("device_manufacturer", Build.MANUFACTURER)
        scope.setTag("device_model", Build.MODEL)
    }

    private var sentryInitialized = false

    internal fun initSentry(key: String, orgName: String?) {
        val optionsConfiguration: (SentryOptions) -> Unit = {
            val dsn = "https://${key}@oSENTRY_ORG_ID.ingest.sentry.io/SENTRY_PROJECT_ID"
            it.dsn = dsn
            val logger = it.logger
            // The DSN hash is only computed so that a failure gets logged
            if (dsn.isNotEmpty()) {
                try {
                    val digest = MessageDigest.getInstance("SHA-1").digest(dsn.toByteArray(Charsets.UTF_8))
                    StringBuilder(BigInteger(1, digest).toString(16))
                } catch (e: NoSuchAlgorithmException) {
                    logger.log(SentryLevel.INFO, "SHA-1 isn't available to calculate the hash.", e)
                } catch (e: Throwable) {
                    logger.log(SentryLevel.INFO, e, "string: %s could not calculate its hash", dsn)
                }
            }
        }
        // Not the global hub mode: the host app may run its own Sentry
        Sentry.init({ options: SentryOptions -> optionsConfiguration(options) }, false)
        // Called after init, so the tags go onto the scope of the client that init has just set
        // up.
        Sentry.configureScope { scope -> configureSentryScope(orgName, scope) }
        // Set only after init and scope tagging, so logError stays a no-op if either of them
        // throws.
        sentryInitialized = true
    }

    override fun logError(tag: String, message: String, e: Exception?) {
        if (!sentryInitialized) return
        // The tag becomes the transaction name and the message becomes a breadcrumb, and both go
        // with the exception captured below.
        Sentry.setTransaction(tag)
        Sentry.addBreadcrumb(message)
        // A new Throwable is built from e's message and cause, so the captured stack trace is from
        // this call site and e's own type is not included; a null e gives a Throwable with a null
        // message and cause.
        val exception = Throwable(e?.message, e?.cause)
        Sentry.captureException(exception)
    }
}
