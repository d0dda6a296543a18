/*
 * Converts a payment launcher's internal result into a PaymentResult and reports it to the view
 * model, choosing the intent to report against by the result's kind.
 */
package app.paymentsheet.bridge

import com.stripe.android.payments.paymentlauncher.InternalPaymentResult
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.paymentsheet.PaymentSheetViewModel

/**
 * Routes an [InternalPaymentResult] to the view model. While no intent is loaded yet, the
 * result is handed to [PaymentSheetViewModel.k0] instead.
 */
class InternalPaymentResultListener(
    private val viewModel: PaymentSheetViewModel,
) : g.a_2<InternalPaymentResult> {
    override fun a(result: InternalPaymentResult) {
        val intent = viewModel.u.value
        // The null-intent check comes first, so no result of any kind reaches K before an intent
        // is loaded.
        when {
            intent == null -> {
                viewModel.k0.k(result)
            }
            result is InternalPaymentResult.Completed -> {
                // A completed result carries its own intent in b, which is used instead of the
                // loaded one.
                viewModel.K(result.b, PaymentResult.Completed)
            }
            result is InternalPaymentResult.Failed -> {
                viewModel.K(intent, PaymentResult.Failed(result.b))
            }
            result is InternalPaymentResult.Canceled -> {
                viewModel.K(intent, PaymentResult.Canceled)
            }
        }
    }
}
