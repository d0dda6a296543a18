/*
 * Contract pair for form creation: the nested builder collects FormArguments and a Boolean Flow,
 * and the built subcomponent's build() produces the FormViewModel.
 */
package paymentsheet.injection;

import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;

import app.flow.Flow;
import app.formdata.FormViewModel;

public interface PaymentDataFormSubcomponent
{
    FormViewModel build();
    
    interface PaymentDataFormSubcomponentBuilder
    {
        PaymentDataFormSubcomponent build();
        
        PaymentDataFormSubcomponentBuilder setFormArguments(final FormArguments formArguments);
        
        PaymentDataFormSubcomponentBuilder setEnabledFlag(final Flow<Boolean> enabledFlag);
    }
}
