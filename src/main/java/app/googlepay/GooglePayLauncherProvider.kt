/*
 * Supplies a fresh GooglePayLauncherLambda on every get call, reading the context and logger from
 * their providers at that moment rather than at construction.
 */
package app.googlepay

import android.content.Context
import app.inject.Provider2
import app.provider.Provider
import app.stripe.Logger
import kotlin.jvm.internal.i0_2

internal class GooglePayLauncherProvider(
    private val module: i0_2,
    appContextProvider: Provider2<Context>,
    loggerProvider: Provider2<Logger>,
) : Provider2<Any> {
    private val appContextProvider: Provider<Context> = appContextProvider
    private val loggerProvider: Provider<Logger> = loggerProvider

    /**
     * Both providers are resolved again on each call, and the lambda is returned as Any, so
     * callers must cast it.
     */
    override fun get(): Any {
        val context = appContextProvider.get()
        val logger = loggerProvider.get()
        return GooglePayLauncherLambda(context, logger)
    }
}
