/*
 * Link object graph for one LinkConfiguration, layered on PaymentSheetComponent. The constructor
 * builds, in order, a configuration wrapper, an API client, an API repository, an events reporter
 * and an account repository, each taking providers created before it along with the component's
 * shared ones. getConfiguration returns the stored value, getRepository the account repository,
 * and getDelegate a LinkDelegate built from both plus the reporter and the component's logger.
 */
package paymentsheet.injection;

import app.api.LinkApiClient;
import app.inject.DoubleCheck;
import app.inject.InstanceFactory;
import app.inject.Provider2;
import app.linkaccount.LinkAccountRepository;
import app.linkaccount.LinkAccountRepositoryProvider;
import app.linkapi.LinkApiRepository;
import app.linkapi.LinkApiRepositoryProvider;
import app.linkevents.LinkEventsReporter;
import app.linkevents.LinkEventsReporterProvider;
import app.linkflow.LinkDelegate;
import com.stripe.android.link.LinkConfiguration;
import link.LinkApiClientProvider;
import link.LinkSubcomponent;

public final class PaymentSheetLinkSubcomponent extends LinkSubcomponent
{
    public final PaymentSheetComponent component;
    public final LinkConfiguration linkConfiguration;
    public InstanceFactory configurationInstance;
    public Provider2<LinkApiClient> apiClientProvider;
    public Provider2<LinkApiRepository> linkApiRepositoryProvider;
    public Provider2<LinkEventsReporter> eventsReporterProvider;
    public Provider2<LinkAccountRepository> accountRepositoryProvider;
    
    public PaymentSheetLinkSubcomponent(final PaymentSheetComponent component, final LinkConfiguration linkConfiguration) {
        this.component = component;
        this.linkConfiguration = linkConfiguration;
        this.configurationInstance = InstanceFactory.ofInstance(linkConfiguration);
        this.apiClientProvider = DoubleCheck.doubleCheck(new LinkApiClientProvider(component.loggerProvider, component.workContextProvider));
        // Reads component.stripeAccountFactory and component.localeProvider, which
        // PaymentSheetComponent assigns at the very end of its constructor, so this subcomponent
        // has to be created after that constructor returns.
        this.linkApiRepositoryProvider = DoubleCheck.doubleCheck(new LinkApiRepositoryProvider(component.paymentSheetDeps, component.stripeAccountFactory, component.linkRepository, this.apiClientProvider, component.workContextProvider, component.localeProvider));
        this.eventsReporterProvider = DoubleCheck.doubleCheck(new LinkEventsReporterProvider(component.analyticsHelper, component.requestHelper, component.workContextProvider, component.loggerProvider, component.repositoryProviderFactory));
        // Needs configurationInstance, linkApiRepositoryProvider and eventsReporterProvider, so it
        // stays last.
        this.accountRepositoryProvider = DoubleCheck.doubleCheck(new LinkAccountRepositoryProvider(this.configurationInstance, this.linkApiRepositoryProvider, this.eventsReporterProvider));
    }
    
    @Override
    public final LinkConfiguration getConfiguration() {
        return this.linkConfiguration;
    }
    
    @Override
    public final LinkDelegate getDelegate() {
        // A new delegate per call; its repository and reporter come from this subcomponent's
        // providers.
        return new LinkDelegate(this.linkConfiguration, this.accountRepositoryProvider.get(), this.eventsReporterProvider.get(), this.component.loggerProvider.get());
    }
    
    @Override
    public final LinkAccountRepository getRepository() {
        return this.accountRepositoryProvider.get();
    }
}
