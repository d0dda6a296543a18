package com.dranebex.core.utils.log

import android.os.Build
import sentry.util.d_2
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CopyOnWriteArrayList
import ww.c1_2
import ww.d1_2
import ww.i0_2
import ww.j0_2
import ww.l0_2
import ww.l_2
import ww.m1_2
import ww.t_2

object KusRemoteLog : KusRemoteLogger {

    private fun configureSentryScope(orgName: String?, scope: i0_2) {
        // A null orgName is sent as an empty string, not omitted.
        scope.a("org_name", orgName ?: "")
        scope.a("sdk_version", "3.0.0")
        scope.a("android_version", Build.VERSION.SDK_INT.toString())
        scope.a("device_manufacturer", Build.MANUFACTURER)
        scope.a("device_model", Build.MODEL)
    }

    /**
     * logError returns early until initSentry has finished without throwing.
     */
    private var sentryInitialized = false

    internal fun initSentry(key: String, orgName: String?) {
        val optionsConfiguration: (d1_2) -> Unit = {
            val dsn = "https://${key}@oSENTRY_ORG_ID.ingest.sentry.io/SENTRY_PROJECT_ID"
            it.d = dsn
            val logger = it.g
            // The DSN hash is only computed so that a failure gets logged
            if (dsn.isNotEmpty()) {
                try {
                    val digest = MessageDigest.getInstance("SHA-1").digest(dsn.toByteArray(d_2.a))
                    StringBuilder(BigInteger(1, digest).toString(16))
                } catch (e: NoSuchAlgorithmException) {
                    logger.a(c1_2.INFO, "SHA-1 isn't available to calculate the hash.", e)
                } catch (e: Throwable) {
                    logger.h(c1_2.INFO, "string: %s could not calculate its hash", e, dsn)
                }
            }
        }
        val options = d1_2()
        optionsConfiguration(options)
        // Setup holds the j0_2 class lock, so concurrent calls cannot interleave.
        synchronized(j0_2::class.java) {
            if (j0_2.d()) {
                options.g.h(
                    c1_2.WARNING,
                    "Sentry has been already initialized. Previous configuration will be overwritten."
                )
            }
            if (j0_2.c(options)) {
                options.g.h(c1_2.INFO, "GlobalHubMode: '%s'", false.toString())
                j0_2.c = false
                val previousHub = j0_2.b()
                val dsn = options.d
                // The DSN built above always has content, so this check only fails if the options
                // change it.
                if (dsn == null || dsn.isEmpty()) {
                    throw IllegalArgumentException("Hub requires a DSN to be instantiated. Considering using the NoOpHub if no DSN is available.")
                }
                val scope = i0_2(options)
                val client = l0_2(options)
                val stackItem = m1_2.a_2(options, client, scope)
                val stack = m1_2(options.g, stackItem)
                j0_2.b = l_2(options, stack)
                j0_2.a.set(j0_2.b)
                // The earlier instance is read before replacement and closed after the new one is
                // installed.
                previousHub.close()
                for (integration in options.c as CopyOnWriteArrayList<t_2>) {
                    integration.a(options)
                }
            }
        }
        // Scope tags are set after setup, so they attach to the newly installed instance.
        j0_2.a { scope -> configureSentryScope(orgName, scope) }
        sentryInitialized = true
    }

    override fun logError(tag: String, message: String, e: Exception?) {
        if (!sentryInitialized) return
        j0_2.f(tag)
        j0_2.e(message)
        // Only the message and cause are kept; the stack trace is captured here, not copied from
        // e.
        val exception = Throwable(e?.message, e?.cause)
        j0_2.b().a(exception)
    }
}
