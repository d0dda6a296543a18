/*
 * get() returns a new PaymentSheetSubcomponentFactory bound to component.self;
 * PaymentSheetComponent creates this provider before linkManagerProvider and passes it into
 * LinkManagerProvider.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class PaymentSheetSubcomponentFactoryProvider implements Provider2
{
    public final PaymentSheetComponent component;
    
    public PaymentSheetSubcomponentFactoryProvider(final PaymentSheetComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new PaymentSheetSubcomponentFactory(this.component.self);
    }
}
