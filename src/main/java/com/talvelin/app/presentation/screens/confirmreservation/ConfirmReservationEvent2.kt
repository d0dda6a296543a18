/*
 * One-shot events the confirm-reservation screen sends to its UI: an error snackbar, a success
 * carrying reservation id, movie id and online flag, and a payment-gateway request whose flow
 * starts by default.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import app.base.ViewEvent
import com.talvelin.app.presentation.models.PPaymentClientSecret
import app.ui.SnackbarMessage

sealed class ConfirmReservationEvent2 : ViewEvent {
    data class ShowSnackBarError(val data: SnackbarMessage.ErrorMessage) : ConfirmReservationEvent2()
    data class ReservationSuccessful(val reservationId: String, val movieId: String, val isOnline: Boolean) : ConfirmReservationEvent2()
    data class ShowPaymentGetaway(
        val data: PPaymentClientSecret,
        val startPaymentFlow: Boolean = true
    ) : ConfirmReservationEvent2()
}
