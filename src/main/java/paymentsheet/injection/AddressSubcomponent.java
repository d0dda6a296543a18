/*
 * Holds only a reference to its parent AddressElementComponent and exposes no other state.
 */
package paymentsheet.injection;

public final class AddressSubcomponent
{
    public final AddressElementComponent component;
    
    public AddressSubcomponent(final AddressElementComponent component) {
        this.component = component;
    }
}
