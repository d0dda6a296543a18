package app.paymentsheet.bridge

import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.paymentsheet.PaymentSheetViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Waits until the view model holds an intent, then passes it to [PaymentSheetViewModel.K]
 * together with [result].
 */
suspend fun PaymentSheetViewModel.onPaymentResult(result: PaymentResult) {
    // Suspends until u yields a non-null intent, and uses only the first one.
    val intent = this.u.filterNotNull().first()
    this.K(intent, result)
}
