/*
 * Link analytics subcomponent for CompleteFlowComponent. The constructor reads five of the
 * parent's fields into one DoubleCheck-wrapped LinkEventsReporterProvider, and getSubcomponent()
 * wraps that provider's reporter in a new LinkAnalyticsHelper on each call, so the parent must be
 * fully built before this is created.
 */
package paymentsheet.injection;

import app.inject.DoubleCheck;
import app.inject.Provider2;
import app.linkevents.LinkAnalyticsHelper;
import app.linkevents.LinkEventsReporter;
import app.linkevents.LinkEventsReporterProvider;
import link.LinkComponent;

public final class ElementsSubcomponent implements LinkComponent
{
    public Provider2<LinkEventsReporter> eventsReporterProvider;
    
    public ElementsSubcomponent(final CompleteFlowComponent component) {
        this.eventsReporterProvider = DoubleCheck.doubleCheck(new LinkEventsReporterProvider(component.analyticsHelper, component.requestHelper, component.workContextProvider, component.loggerProvider, component.repositoryProviderFactory));
    }
    
    @Override
    public final LinkAnalyticsHelper getSubcomponent() {
        return new LinkAnalyticsHelper(this.eventsReporterProvider.get());
    }
}
