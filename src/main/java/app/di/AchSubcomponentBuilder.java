/*
 * Takes the ACH form arguments and returns the concrete builder so calls can be chained.
 */
package app.di;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;

public interface AchSubcomponentBuilder {
    AchSubcomponentBuilderImpl withArguments(USBankAccountFormViewModel.Args achArguments);
}
