/*
 * Collects the ACH form arguments and a saved-state handle, then builds an AchSubcomponent bound
 * to the parent component.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import checks.Preconditions;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;

import java.util.Objects;

public final class AchSubcomponentBuilderImpl implements AchSubcomponentBuilder {
    public USBankAccountFormViewModel.Args arguments;
    public SavedStateHandle savedStateHandle;
    public final AppComponent parent;

    public AchSubcomponentBuilderImpl(AppComponent appComponent) {
        this.parent = appComponent;
    }

    public final AchSubcomponent build() {
        // Both values pass a requirement check before construction, the handle first and then the
        // arguments.
        Preconditions.checkBuilderRequirement(SavedStateHandle.class, this.savedStateHandle);
        Preconditions.checkBuilderRequirement(USBankAccountFormViewModel.Args.class, this.arguments);
        return new AchSubcomponent(this.parent, this.savedStateHandle, this.arguments);
    }

    @Override
    public final AchSubcomponentBuilderImpl withArguments(USBankAccountFormViewModel.Args achArguments) {
        // A null argument fails here at once with NullPointerException, at the call that supplied
        // it.
        Objects.requireNonNull(achArguments);
        this.arguments = achArguments;
        // Returns this so the call can be chained into build.
        return this;
    }
}
