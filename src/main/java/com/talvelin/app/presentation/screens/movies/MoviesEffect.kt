/*
 * Events the movies view model sends to its UI: a payment client secret for the payment gateway,
 * or an error or success snackbar message.
 */
package com.talvelin.app.presentation.screens.movies

import app.base.ViewEvent
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.PPaymentClientSecret

sealed class MoviesEffect : ViewEvent {
    data class ShowPaymentGetaway(val data: PPaymentClientSecret) : MoviesEffect()
    data class ShowSnackBarError(val data: SnackbarMessage.ErrorMessage) : MoviesEffect()
    data class ShowSnackBarSuccess(val data: SnackbarMessage.SuccessMessage) : MoviesEffect()
}
