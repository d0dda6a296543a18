/*
 * Builds the shared object graph for the payment sheet flow from a context, a set of options and
 * three modules. The constructor assigns every provider field in dependency order: context and
 * work context, then mode and logging, then the analytics, request and repository chain, then
 * resources, the Link pieces and form factories. Several providers hold this component and read
 * self only inside get(), so they can be created mid-constructor. PaymentSheetLinkSubcomponent and
 * PaymentSheetSubcomponent read these fields when constructed, so they need to be created after
 * this constructor returns.
 */
package paymentsheet.injection;

import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.analytics.EventReporter;

import java.util.Locale;
import java.util.Set;

import app.analytics.RepositoryFactory;
import app.analytics.RequestFactoryProvider;
import app.coroutines.CoroutineContext;
import app.customer.CustomerRepository;
import app.customer.CustomerRepositoryProvider;
import app.forms.FormHelper;
import app.functions.Function1;
import app.inject.DoubleCheck;
import app.inject.InstanceFactory;
import app.inject.Provider2;
import app.link.LinkConfigurator;
import app.link.LinkConfiguratorProvider;
import app.link.LinkHelperFactory;
import app.link.LinkManager;
import app.link.LinkManagerProvider;
import app.linkaccount.LinkStore;
import app.linkaccount.LinkStoreProvider;
import app.locale.CoreModule;
import app.locale.DefaultSettingsProvider;
import app.locale.FeatureModeProvider;
import app.locale.LocaleOrResourcesSupplier;
import app.modules.CoroutineContextModule;
import app.paymentsheet.bridge.SavedSelectionProvider;
import app.prefs.Prefs;
import app.query.ProviderFactory;
import app.resources.ResourceRepository;
import app.resources.ResourceRepositoryProvider;
import app.stripe.Logger;

public final class PaymentSheetComponent {
    /**
     * Set by the field initialiser before the constructor body, so providers created below can
     * reach the component through self from their get().
     */
    public final PaymentSheetComponent self = this;

    public final Context context;

    public InstanceFactory contextInstance;

    public PaymentSheetSubcomponentFactoryProvider paymentSheetSubcomponentFactoryProvider;

    public PaymentSheetFormBuilderProvider paymentSheetformBuilderProvider;

    public Provider2<FormHelper.Factory> formHelperFactoryProvider;

    public Provider2<Boolean> enableLoggingProvider;

    public Provider2<Logger> loggerProvider;

    public Provider2<EventReporter.Mode> modeProvider;

    public ProviderFactory analyticsHelper;

    public StripeApiHelperFactory stripeApiHelper;

    public PaymentSheetDepsFactory paymentSheetDeps;

    /**
     * Wraps the options set passed to the constructor; requestHelper, linkRepository and
     * customerRepositoryProvider take it.
     */
    public InstanceFactory factoryOptions;

    public RequestFactoryProvider requestHelper;

    public Provider2<Prefs> repositoryProviderFactory;

    public Provider2<com.stripe.android.paymentsheet.analytics.a_2> eventReporterProvider;

    /**
     * A plain RepositoryFactory, not DoubleCheck-wrapped; the customer repository, linkHelper and
     * PaymentSheetLinkSubcomponent's API repository all take it.
     */
    public RepositoryFactory linkRepository;

    public Provider2<CustomerRepository> customerRepositoryProvider;

    public Provider2<CoroutineContext> workContextProvider;

    public StripeAccountFactory stripeAccountFactory;

    public Provider2<Locale> localeProvider;

    public Provider2<Resources> resourcesProvider;

    public Provider2<ResourceRepository> repositoryProvider;

    public LinkHelperFactory linkHelper;

    public Provider2<LinkStore> networkProvider;

    public Provider2<LinkManager> linkManagerProvider;

    public Provider2<LinkConfigurator> linkConfiguratorProvider;

    public Provider2<Function1<PaymentSheet.CustomerConfiguration, SavedSelectionProvider>> savedSelectionFactoryProvider;

    public PaymentSheetComponent(final CustomModeModule customModeModule, final CoroutineContextModule workContextModule, final CoreModule coreModule, final Context context, final Set set) {
        this.context = context;
        this.contextInstance = InstanceFactory.ofInstance(context);
        // Assigned early because savedSelectionFactoryProvider, analyticsHelper,
        // eventReporterProvider, linkRepository and customerRepositoryProvider all take it.
        this.workContextProvider = DoubleCheck.doubleCheck(new DefaultSettingsProvider(workContextModule));
        this.savedSelectionFactoryProvider = DoubleCheck.doubleCheck(new SavedSelectionFactoryProvider(this.contextInstance, this.workContextProvider));
        // Always the Custom mode, since CustomModeProvider ignores the module beyond a null check.
        this.modeProvider = DoubleCheck.doubleCheck(new CustomModeProvider(customModeModule));
        this.enableLoggingProvider = DoubleCheck.doubleCheck(FalseFlagProvider.FalseFlagHolder.INSTANCE);
        // Depends on enableLoggingProvider from the previous line and is then shared by
        // analyticsHelper, linkRepository, customerRepositoryProvider and both Link subcomponents.
        this.loggerProvider = DoubleCheck.doubleCheck(new FeatureModeProvider(coreModule, this.enableLoggingProvider));
        this.analyticsHelper = new ProviderFactory(this.loggerProvider, this.workContextProvider);
        this.stripeApiHelper = new StripeApiHelperFactory(this.contextInstance);
        this.paymentSheetDeps = new PaymentSheetDepsFactory(this.stripeApiHelper);
        this.factoryOptions = InstanceFactory.ofInstance(set);
        // requestHelper needs contextInstance, paymentSheetDeps and factoryOptions, all assigned
        // just above; paymentSheetDeps in turn needed stripeApiHelper.
        this.requestHelper = new RequestFactoryProvider(this.contextInstance, this.paymentSheetDeps, this.factoryOptions);
        this.repositoryProviderFactory = DoubleCheck.doubleCheck(PrefsHolderProvider.PrefsHolder.INSTANCE);
        // Joins the mode, analytics, request, prefs and work-context providers, so it cannot move
        // above any of them.
        this.eventReporterProvider = DoubleCheck.doubleCheck(new com.stripe.android.paymentsheet.analytics.b_2(this.modeProvider, this.analyticsHelper, this.requestHelper, this.repositoryProviderFactory, this.workContextProvider));
        this.linkRepository = RepositoryFactory.create(this.contextInstance, this.paymentSheetDeps, this.workContextProvider, this.factoryOptions, this.requestHelper, this.analyticsHelper, this.loggerProvider);
        this.customerRepositoryProvider = DoubleCheck.doubleCheck(new CustomerRepositoryProvider(this.linkRepository, this.stripeApiHelper, this.loggerProvider, this.workContextProvider, this.factoryOptions));
        this.resourcesProvider = DoubleCheck.doubleCheck(new LocaleOrResourcesSupplier(1, this.contextInstance));
        this.repositoryProvider = DoubleCheck.doubleCheck(new ResourceRepositoryProvider(this.resourcesProvider));
        // Created before linkManagerProvider, which takes it together with linkHelper and
        // networkProvider; its get() makes a new PaymentSheetSubcomponentFactory each time.
        this.paymentSheetSubcomponentFactoryProvider = new PaymentSheetSubcomponentFactoryProvider(this);
        this.linkHelper = new LinkHelperFactory(this.linkRepository);
        this.networkProvider = DoubleCheck.doubleCheck(new LinkStoreProvider(this.contextInstance));
        this.linkManagerProvider = DoubleCheck.doubleCheck(new LinkManagerProvider(this.paymentSheetSubcomponentFactoryProvider, this.linkHelper, this.networkProvider));
        // The Link builder provider is created inline and kept in no field;
        // LinkConfiguratorProvider is its only holder.
        this.linkConfiguratorProvider = DoubleCheck.doubleCheck(new LinkConfiguratorProvider(new PaymentSheetLinkBuilderProvider(this)));
        this.paymentSheetformBuilderProvider = new PaymentSheetFormBuilderProvider(this);
        this.formHelperFactoryProvider = DoubleCheck.doubleCheck(ConfigurationProvider.ConfigurationHolder.INSTANCE);
        // Assigned last; nothing in this constructor reads stripeAccountFactory or localeProvider,
        // and PaymentSheetLinkSubcomponent consumes both once it is built.
        this.stripeAccountFactory = new StripeAccountFactory(this.stripeApiHelper);
        this.localeProvider = DoubleCheck.doubleCheck(new LocaleOrResourcesSupplier(0, coreModule));
    }
}
