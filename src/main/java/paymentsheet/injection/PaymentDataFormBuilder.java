/*
 * Builder for one form subcomponent under CompleteFlowComponent. Callers supply FormArguments and
 * a Boolean Flow through the two chaining setters; build() then wraps both, with the parent, in a
 * PaymentDataFormComponentImpl, which later creates the FormViewModel.
 */
package paymentsheet.injection;

import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;

import java.util.Objects;

import app.flow.Flow;
import app.util.Preconditions;
import paymentsheet.injection.PaymentDataFormSubcomponent.PaymentDataFormSubcomponentBuilder;

public final class PaymentDataFormBuilder implements PaymentDataFormSubcomponentBuilder
{
    public FormArguments formArguments;
    public Flow<Boolean> enabledFlag;
    public final CompleteFlowComponent component;
    
    public PaymentDataFormBuilder(final CompleteFlowComponent component) {
        this.component = component;
    }
    
    @Override
    public final PaymentDataFormSubcomponentBuilder setFormArguments(final FormArguments formArguments) {
        // Both setters reject null with NullPointerException immediately.
        Objects.requireNonNull(formArguments);
        this.formArguments = formArguments;
        return this;
    }
    
    @Override
    public final PaymentDataFormSubcomponentBuilder setEnabledFlag(final Flow enabledFlag) {
        Objects.requireNonNull(enabledFlag);
        this.enabledFlag = enabledFlag;
        return this;
    }
    
    @Override
    public final PaymentDataFormSubcomponent build() {
        // Both values are required; the builder may be reused, and each build() returns a new
        // subcomponent holding the values current at that moment.
        Preconditions.checkBuilderRequirement(FormArguments.class, this.formArguments);
        Preconditions.checkBuilderRequirement(Flow.class, this.enabledFlag);
        final FormArguments formArguments = this.formArguments;
        final Flow<Boolean> enabledFlag = this.enabledFlag;
        final CompleteFlowComponent component = this.component;
        return new PaymentDataFormComponentImpl(component, formArguments, enabledFlag);
    }
}
