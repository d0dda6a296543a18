/*
 * Builds the payment sheet's b_2 object from injected providers, drawing one value from each
 * provider on every get call. The constructor stores the given context, repository, client-secret
 * and customer-id providers, but fixes the Google Pay flag provider to the shared FlagFactory
 * instance instead of taking it as an argument.
 */
package app.paymentsheet.bridge;

import android.content.Context;

import app.inject.Provider2;
import app.factories.Factory;
import app.compose.ComposableFunction0;
import app.repository.PaymentRepository;
import app.modules.FlagFactory;
import app.modules.StringSupplierFactory;

public final class PaymentSheetViewModelFactory implements Factory {
    public final Provider2<Context> contextProvider;
    public final Provider2<PaymentRepository> repositoryProvider;
    public final Provider2<Boolean> googlePayEnabledProvider;
    public final Provider2<ComposableFunction0<String>> clientSecretProvider;
    public final Provider2<ComposableFunction0<String>> customerIdProvider;

    public PaymentSheetViewModelFactory(
            Factory contextProvider,
            Factory repositoryProvider,
            Factory clientSecretProvider,
            StringSupplierFactory customerIdProvider) {
        FlagFactory googlePayEnabledProvider = FlagFactory.InstanceHolder.INSTANCE;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.googlePayEnabledProvider = (Provider2<Boolean>) (Provider2) googlePayEnabledProvider;
        this.clientSecretProvider = clientSecretProvider;
        this.customerIdProvider = (Provider2<ComposableFunction0<String>>) (Provider2) customerIdProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in the order context, repository, Google Pay flag, client secret, customer
        // id; the flag is unboxed, so a null from its provider throws NullPointerException.
        return new com.stripe.android.paymentsheet.b_2(
            contextProvider.get(),
            repositoryProvider.get(),
            googlePayEnabledProvider.get().booleanValue(),
            clientSecretProvider.get(),
            customerIdProvider.get()
        );
    }
}
