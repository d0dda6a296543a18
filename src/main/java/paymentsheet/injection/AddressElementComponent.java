/*
 * Wires the object graph for the address element screen from a context, the launch arguments and
 * three modules. The constructor assigns each provider field in dependency order, passing
 * providers already built into the constructors of later ones, and most of them are wrapped by
 * DoubleCheck.doubleCheck. Three fields (paymentOptionsProvider, addressComponentBuilderProvider,
 * addressFormBuilderProvider) hold this component and hand out factories or builders bound to it
 * on each get(). The constructor itself never calls get() on any provider.
 */
package paymentsheet.injection;

import android.content.Context;
import android.content.res.Resources;

import app.address.AddressNavigatorProvider;
import app.addressform.AddressForm;
import app.addresslookup.AddressLookup;
import app.addresslookup.DefaultAddressLookup;
import app.addresslookup.DefaultAddressLookupProvider;
import app.coroutines.CoroutineContext;
import app.inject.DoubleCheck;
import app.inject.InstanceFactory;
import app.inject.Provider2;
import app.locale.CoreModule;
import app.locale.DefaultSettingsProvider;
import app.locale.FeatureModeProvider;
import app.locale.LocaleOrResourcesSupplier;
import app.modules.CoroutineContextModule;
import app.query.ProviderFactory;
import app.stripe.Logger;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;

public final class AddressElementComponent
{
    /**
     * Set by the field initialiser before the constructor body runs, so the builder providers
     * created below can reach the component through self from their get().
     */
    public final AddressElementComponent self = this;
    public final Context context;
    public final AddressElementActivityContract$Args args;
    public InstanceFactory contextInstance;
    public InstanceFactory argsInstance;
    public Provider2<com.stripe.android.paymentsheet.addresselement.l_2> addressElementProvider;
    public PaymentOptionsProvider paymentOptionsProvider;
    public AddressComponentBuilderProvider addressComponentBuilderProvider;
    public AddressFormBuilderProvider addressFormBuilderProvider;
    public Provider2<String> stringProvider;
    public Provider2<com.stripe.android.core.networking.b_2> networkingProvider;
    public Provider2<DefaultAddressLookup> lookupProvider;
    public Provider2<AddressForm> formProvider;
    public Provider2<CoroutineContext> settingsProvider;
    public ProviderFactory analyticsHelper;
    public Provider2<AddressLookup> lookupHelperProvider;
    public Provider2<Resources> resourcesProvider;
    public Provider2<Boolean> falseFlagProvider;
    public Provider2<Logger> featureModeProvider;
    
    public AddressElementComponent(final CoroutineContextModule workContextModule, final CoreModule coreModule, final AddressElementModule module, final Context context, final AddressElementActivityContract$Args args) {
        this.args = args;
        this.context = context;
        this.addressElementProvider = DoubleCheck.doubleCheck(AddressNavigatorProvider.InstanceHolder.INSTANCE);
        this.paymentOptionsProvider = new PaymentOptionsProvider(this);
        this.addressComponentBuilderProvider = new AddressComponentBuilderProvider(this);
        this.falseFlagProvider = DoubleCheck.doubleCheck(FalseFlagProvider.FalseFlagHolder.INSTANCE);
        // featureModeProvider takes the false-flag provider from the previous line, and
        // analyticsHelper then needs both it and settingsProvider, so these three lines must stay
        // in this order.
        this.featureModeProvider = DoubleCheck.doubleCheck(new FeatureModeProvider(coreModule, this.falseFlagProvider));
        this.settingsProvider = DoubleCheck.doubleCheck(new DefaultSettingsProvider(workContextModule));
        this.analyticsHelper = new ProviderFactory(this.featureModeProvider, this.settingsProvider);
        // These fixed-value wrappers for the context and args are what the module providers below
        // take, rather than the raw objects.
        this.contextInstance = InstanceFactory.ofInstance(context);
        this.argsInstance = InstanceFactory.ofInstance(args);
        // stringProvider needs argsInstance from just above and in turn feeds networkingProvider;
        // moving either line earlier would pass a still-null field.
        this.stringProvider = DoubleCheck.doubleCheck(new AddressElementModuleStringProvider(module, this.argsInstance));
        this.networkingProvider = DoubleCheck.doubleCheck(new AddressElementModuleNetworkingProvider(module, this.contextInstance, this.stringProvider));
        // lookupProvider combines analyticsHelper, networkingProvider and settingsProvider, so it
        // must follow all three; lookupHelperProvider is then built on top of it.
        this.lookupProvider = DoubleCheck.doubleCheck(new DefaultAddressLookupProvider(this.analyticsHelper, this.networkingProvider, this.settingsProvider));
        this.lookupHelperProvider = DoubleCheck.doubleCheck(new AddressElementModuleLookupProvider(module, this.lookupProvider));
        this.addressFormBuilderProvider = new AddressFormBuilderProvider(this);
        this.formProvider = DoubleCheck.doubleCheck(new AddressElementModuleFormProvider(module, this.contextInstance, this.argsInstance));
        this.resourcesProvider = DoubleCheck.doubleCheck(new LocaleOrResourcesSupplier(1, this.contextInstance));
    }
}
