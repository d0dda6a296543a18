/*
 * Holds the parent component, the saved-state handle and the ACH form arguments that the builder
 * gathers for one US bank account form.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;

public final class AchSubcomponent {
    public final USBankAccountFormViewModel.Args arguments;
    public final SavedStateHandle savedStateHandle;
    public final AppComponent parent;

    public AchSubcomponent(AppComponent parent, SavedStateHandle savedStateHandle, USBankAccountFormViewModel.Args arguments) {
        this.parent = parent;
        this.arguments = arguments;
        this.savedStateHandle = savedStateHandle;
    }
}
