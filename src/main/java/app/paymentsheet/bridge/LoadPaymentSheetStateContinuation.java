/*
 * Holds the suspended state of the view model's static B call, as a Kotlin-style coroutine
 * continuation linked to the given completion. Resuming records the delivered value and re-enters
 * B with the same view model.
 */
package app.paymentsheet.bridge;

import app.continuation.Continuation;
import app.continuation.internal.ContinuationImpl;
import app.continuation.internal.DebugMetadata;

@DebugMetadata(
   c = "com.stripe.android.paymentsheet.PaymentSheetViewModel",
   f = "PaymentSheetViewModel.kt",
   l = {330, 339},
   m = "loadPaymentSheetState"
)
public final class LoadPaymentSheetStateContinuation extends ContinuationImpl {
   public Object result;
   public int resumeState;
   public com.stripe.android.paymentsheet.PaymentSheetViewModel parentViewModel;
   public final com.stripe.android.paymentsheet.PaymentSheetViewModel viewModel;

   public LoadPaymentSheetStateContinuation(com.stripe.android.paymentsheet.PaymentSheetViewModel viewModel, Continuation<? super LoadPaymentSheetStateContinuation> completion) {
      super((Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // By the Kotlin coroutine convention, the sign bit marks a resume, and B gets this
      // continuation back so its result and flagged resumeState reach the resumed call.
      this.resumeState |= Integer.MIN_VALUE;
      Object resumed = com.stripe.android.paymentsheet.PaymentSheetViewModel.B(this.viewModel, this);
      return resumed;
   }
}
