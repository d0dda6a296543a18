/*
 * Supplies a new AddressElementComponentBuilder on every get(), bound to the owning
 * AddressElementComponent through its self field, which is read only when get() runs.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class AddressComponentBuilderProvider implements Provider2
{
    public final AddressElementComponent component;
    
    public AddressComponentBuilderProvider(final AddressElementComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new AddressElementComponentBuilder(this.component.self);
    }
}
