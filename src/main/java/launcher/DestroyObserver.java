/*
 * A lifecycle observer that calls c on the view model's field c when its owner is destroyed, tying
 * that call to the owner's destroy event.
 */
package launcher;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;

public final class DestroyObserver implements DefaultLifecycleObserver {
    public final PaymentLauncherViewModel viewModel;

    public DestroyObserver(PaymentLauncherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.viewModel.c.c();
    }
}
