/*
 * Holds the suspended state of the view model's G call, as a Kotlin-style coroutine continuation
 * linked to the given completion. On resume it stores the delivered value in result and calls G
 * again, passing this continuation so the call is tied to its saved state.
 */
package app.paymentsheet.bridge;

import com.stripe.android.model.StripeIntent;

import app.continuation.Continuation;
import app.continuation.internal.ContinuationImpl;
import app.continuation.internal.DebugMetadata;

@DebugMetadata(
   c = "com.stripe.android.paymentsheet.PaymentSheetViewModel",
   f = "PaymentSheetViewModel.kt",
   l = {364},
   m = "handlePaymentSheetStateLoadedWithInvalidIntent"
)
public final class HandleInvalidIntentContinuation extends ContinuationImpl {
   public Object result;
   public int resumeState;
   public com.stripe.android.paymentsheet.PaymentSheetViewModel parentViewModel;
   public StripeIntent stripeIntent;
   public Throwable error;
   public final com.stripe.android.paymentsheet.PaymentSheetViewModel viewModel;

   public HandleInvalidIntentContinuation(com.stripe.android.paymentsheet.PaymentSheetViewModel viewModel, Continuation<? super HandleInvalidIntentContinuation> completion) {
      super((Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit keeps the other bits of resumeState and, by the Kotlin coroutine
      // convention, marks this continuation as being resumed rather than newly created.
      this.resumeState |= Integer.MIN_VALUE;
      Object resumed = this.viewModel.G(null, null, this);
      return resumed;
   }
}
