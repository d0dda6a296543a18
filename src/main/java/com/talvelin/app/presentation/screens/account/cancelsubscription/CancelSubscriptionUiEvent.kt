package com.talvelin.app.presentation.screens.account.cancelsubscription

import base.UiEvent
import components.SnackbarContent

/**
 * One-off events sent to the screen. The only kind shows a snackbar error with its message.
 */
sealed class CancelSubscriptionUiEvent : UiEvent {
    data class ShowSnackBarError(val data: SnackbarContent.SnackbarMessage) : CancelSubscriptionUiEvent()
}
