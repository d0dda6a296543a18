/*
 * Single-method contract for creating an AddressSubcomponent on demand.
 */
package paymentsheet.injection;

public interface AddressSubcomponentFactory
{
    AddressSubcomponent createSubcomponent();
}
