/*
 * Gives every get() caller its own PaymentDataFormBuilder bound to component.self, so partly
 * filled builders are never shared.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class PaymentDataFormBuilderProvider implements Provider2
{
    public final CompleteFlowComponent component;
    
    public PaymentDataFormBuilderProvider(final CompleteFlowComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new PaymentDataFormBuilder(this.component.self);
    }
}
