/*
 * Events sent once to the gift screen: open the payment sheet with its keys, or show a snackbar
 * error.
 */
package app.telviria

import app.base.ViewEvent
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.PPaymentClientSecret

sealed class TelviRiaEvent : ViewEvent {
    data class ShowPaymentGetaway(val data: PPaymentClientSecret, val startPaymentFlow: Boolean) :
        TelviRiaEvent()

    data class ShowSnackBarError(val data: SnackbarMessage.ErrorMessage) :
        TelviRiaEvent()
}
