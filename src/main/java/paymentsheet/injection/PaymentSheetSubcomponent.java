/*
 * Link analytics subcomponent for PaymentSheetComponent. Its constructor reads five of the
 * component's fields into one DoubleCheck-wrapped LinkEventsReporterProvider, and
 * getSubcomponent() wraps that provider's reporter in a new LinkAnalyticsHelper on each call.
 */
package paymentsheet.injection;

import app.inject.DoubleCheck;
import app.inject.Provider2;
import app.linkevents.LinkAnalyticsHelper;
import app.linkevents.LinkEventsReporter;
import app.linkevents.LinkEventsReporterProvider;
import link.LinkComponent;

public final class PaymentSheetSubcomponent implements LinkComponent
{
    public Provider2<LinkEventsReporter> eventsReporterProvider;
    
    public PaymentSheetSubcomponent(final PaymentSheetComponent paymentSheetComponent) {
        // The component's fields are read here, not lazily, so the component must be fully
        // constructed first.
        this.eventsReporterProvider = DoubleCheck.doubleCheck(new LinkEventsReporterProvider(paymentSheetComponent.analyticsHelper, paymentSheetComponent.requestHelper, paymentSheetComponent.workContextProvider, paymentSheetComponent.loggerProvider, paymentSheetComponent.repositoryProviderFactory));
    }
    
    @Override
    public final LinkAnalyticsHelper getSubcomponent() {
        return new LinkAnalyticsHelper(this.eventsReporterProvider.get());
    }
}
