/*
 * Each create() returns a new PaymentSheetSubcomponent, so every call gets its own events reporter
 * provider built from the stored PaymentSheetComponent.
 */
package paymentsheet.injection;

import link.LinkComponent;

public final class PaymentSheetSubcomponentFactory implements LinkComponent.Factory
{
    public final PaymentSheetComponent component;
    
    public PaymentSheetSubcomponentFactory(final PaymentSheetComponent component) {
        this.component = component;
    }
    
    @Override
    public final LinkComponent create() {
        return new PaymentSheetSubcomponent(this.component);
    }
}
