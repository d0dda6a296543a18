/*
 * One-off screen events; ShowSnackBarError is sent when revoking is asked with no cancellation
 * pending.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import app.base.ViewEvent
import app.ui.SnackbarMessage

sealed class CurrentSubscriptionEvent : ViewEvent {
    data class ShowSnackBarError (val data : SnackbarMessage.ErrorMessage) : CurrentSubscriptionEvent()
}
