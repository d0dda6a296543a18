/*
 * get() makes a new PaymentSheetLinkBuilder bound to component.self; PaymentSheetComponent passes
 * this provider into LinkConfiguratorProvider.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class PaymentSheetLinkBuilderProvider implements Provider2
{
    public final PaymentSheetComponent component;
    
    public PaymentSheetLinkBuilderProvider(final PaymentSheetComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new PaymentSheetLinkBuilder(this.component.self);
    }
}
