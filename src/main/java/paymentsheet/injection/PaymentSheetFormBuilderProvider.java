/*
 * Each get() returns a new PaymentSheetFormBuilder for component.self, so builders are never
 * shared; PaymentSheetComponent keeps this as paymentSheetformBuilderProvider.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class PaymentSheetFormBuilderProvider implements Provider2
{
    public final PaymentSheetComponent component;
    
    public PaymentSheetFormBuilderProvider(final PaymentSheetComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new PaymentSheetFormBuilder(this.component.self);
    }
}
