/*
 * Each get() hands out a new AddressFormBuilder aimed at component.self, so separate callers never
 * share one builder's half-set fields.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class AddressFormBuilderProvider implements Provider2
{
    public final AddressElementComponent component;
    
    public AddressFormBuilderProvider(final AddressElementComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new AddressFormBuilder(this.component.self);
    }
}
