/*
 * Releases the payment sheet view model's launchers when the observed lifecycle owner is
 * destroyed. It clears the view model's p0 and h0 references, unregisters the Bacs mandate
 * launcher it was built with, then unregisters and drops the launcher kept in the view model's
 * holder.
 */
package app.paymentsheet.bridge;

import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationContract;

import app.bacs.ConfirmationContract;
import app.bacs.LauncherHolder;
import app.results.ResultLauncher;

public final class ViewModelLifecycleObserver implements androidx.lifecycle.l_2 {
    public final com.stripe.android.paymentsheet.PaymentSheetViewModel viewModel;
    public final ResultLauncher<BacsMandateConfirmationContract.Args> bacsLauncher;

    public ViewModelLifecycleObserver(
            com.stripe.android.paymentsheet.PaymentSheetViewModel viewModel,
            ResultLauncher<BacsMandateConfirmationContract.Args> bacsLauncher) {
        this.viewModel = viewModel;
        this.bacsLauncher = bacsLauncher;
    }

    @Override
    public final void onDestroy(androidx.lifecycle.l0_2 owner) {
        com.stripe.android.paymentsheet.PaymentSheetViewModel viewModel = this.viewModel;
        viewModel.p0 = null;
        viewModel.h0 = null;
        bacsLauncher.unregister();
        LauncherHolder holder = viewModel.j.a;
        ResultLauncher<ConfirmationContract.Args> launcher = holder.launcher;
        // The holder's launcher may not be set, so it is unregistered only when present; nulling
        // it afterwards makes a later destroy skip it.
        if (launcher != null) {
            launcher.unregister();
        }
        holder.launcher = null;
    }
}
