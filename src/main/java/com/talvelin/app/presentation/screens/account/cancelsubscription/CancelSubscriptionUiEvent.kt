/*
 * One-off events for the cancel-subscription screen, apart from its persistent state; the only
 * event is an error snackbar that carries its message.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

import app.base.ViewEvent
import app.ui.SnackbarMessage

sealed class CancelSubscriptionUiEvent : ViewEvent {
    data class ShowSnackBarError(val data: SnackbarMessage.ErrorMessage) : CancelSubscriptionUiEvent()
}
