/*
 * Holds the suspension state for the view model's intent confirmation so that it can be resumed.
 * invokeSuspend stores the resumed outcome and sets the sign bit of label. It then calls the view
 * model's b again with this object as the continuation. A suspended marker from b is passed
 * through as is, and any other value is wrapped in a Result.
 */
package launcher;

import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;

import coroutineimpl.ContinuationImpl;
import coroutineimpl.DebugMetadata;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import stdlib.Result;

@DebugMetadata(c = "com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel", f = "PaymentLauncherViewModel.kt", l = {157, 164}, m = "confirmIntent-0E7RQCE")
public final class ConfirmIntentContinuation extends ContinuationImpl {
    public int label;
    // Holds the last outcome passed to invokeSuspend.
    public Object result;
    public final PaymentLauncherViewModel viewModel;

    public ConfirmIntentContinuation(PaymentLauncherViewModel viewModel, Continuation<? super ConfirmIntentContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // ORing in Integer.MIN_VALUE keeps the lower bits, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object confirmResult = PaymentLauncherViewModel.b(this.viewModel, null, null, this);
        return confirmResult == CoroutineSingletons.COROUTINE_SUSPENDED ? confirmResult : new Result<>(confirmResult);
    }
}
