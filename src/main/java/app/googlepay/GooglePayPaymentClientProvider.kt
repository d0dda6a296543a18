/*
 * Builds a WalletClient from a Google Pay config and a payments client factory, read from their
 * providers on each get call. Member b of the config gives the environment value that is set on
 * the options. The client is created with the factory's context.
 */
package app.googlepay

import app.inject.Provider2
import app.payments.PaymentsClientFactory
import app.payments.PaymentsClientFactoryProvider
import app.provider.Provider
import app.wallet.WalletClient
import app.wallet.WalletService
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

internal class GooglePayPaymentClientProvider(
    googlePayConfigProvider: Provider2<GooglePayPaymentMethodLauncher.Config>,
    paymentsClientFactoryProvider: PaymentsClientFactoryProvider,
) : Provider2<Any> {
    private val googlePayConfigProvider: Provider<GooglePayPaymentMethodLauncher.Config> = googlePayConfigProvider
    private val paymentsClientFactoryProvider: Provider<PaymentsClientFactory> = paymentsClientFactoryProvider

    override fun get(): Any {
        val config = googlePayConfigProvider.get()
        val factory = paymentsClientFactoryProvider.get()
        val environment = config.b
        // Only the environment is set, and the builder itself is passed to the Options
        // constructor.
        val builder = WalletService.Options.Builder()
        builder.setEnvironment(environment.value)
        val options = WalletService.Options(builder)
        val api = WalletService.api
        // A new client is returned on every call, typed as Any.
        return WalletClient(factory.context, options)
    }
}
