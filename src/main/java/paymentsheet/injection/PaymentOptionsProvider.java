/*
 * get() returns a new AddressSubcomponentFactoryImpl bound to component.self on each call;
 * AddressElementComponent keeps this provider as paymentOptionsProvider.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class PaymentOptionsProvider implements Provider2
{
    public final AddressElementComponent component;
    
    public PaymentOptionsProvider(final AddressElementComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new AddressSubcomponentFactoryImpl(this.component.self);
    }
}
