/*
 * Stores one form's arguments and enabled flag and, on build(), assembles a FormViewModel from
 * them plus the parent's context, resource repository, Resources and work context.
 */
package paymentsheet.injection;

import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;

import app.flow.Flow;
import app.formdata.FormViewModel;
import app.specs.SpecMapper;

public final class PaymentDataFormComponentImpl implements PaymentDataFormSubcomponent
{
    public final CompleteFlowComponent component;
    public final FormArguments formArguments;
    public final Flow<Boolean> enabledFlag;
    
    public PaymentDataFormComponentImpl(final CompleteFlowComponent component, final FormArguments formArguments, final Flow enabledFlag) {
        this.component = component;
        this.formArguments = formArguments;
        this.enabledFlag = enabledFlag;
    }
    
    @Override
    public final FormViewModel build() {
        final CompleteFlowComponent component = this.component;
        final FormArguments formArguments = this.formArguments;
        // A new FormViewModel and SpecMapper are made on every build(); the SpecMapper gets the
        // parent's Resources and coroutine context, and the flag Flow is passed through unchanged.
        return new FormViewModel(component.context, formArguments, component.repositoryProvider.get(), new SpecMapper(component.resourcesProvider.get(), component.workContextProvider.get()), this.enabledFlag);
    }
}
