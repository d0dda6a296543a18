/*
 * Every createSubcomponent() call returns a new AddressSubcomponent, all of them sharing the
 * AddressElementComponent given to this factory's constructor.
 */
package paymentsheet.injection;

public final class AddressSubcomponentFactoryImpl implements AddressSubcomponentFactory
{
    public final AddressElementComponent component;
    
    public AddressSubcomponentFactoryImpl(final AddressElementComponent component) {
        this.component = component;
    }
    
    @Override
    public final AddressSubcomponent createSubcomponent() {
        return new AddressSubcomponent(this.component);
    }
}
