/*
 * View events for the payment flow. One carries a PPaymentClientSecret and a startPaymentFlow flag
 * that defaults to true. The other carries a snackbar error message.
 */
package app.credits

import app.base.ViewEvent
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.PPaymentClientSecret

sealed class PaymentEvent : ViewEvent {
    data class ShowPaymentGetaway(
        val data: PPaymentClientSecret,
        val startPaymentFlow: Boolean = true
    ) : PaymentEvent()

    data class ShowSnackBarError(val data: SnackbarMessage.ErrorMessage) : PaymentEvent()
}
