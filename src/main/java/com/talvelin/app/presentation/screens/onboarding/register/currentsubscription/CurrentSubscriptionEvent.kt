package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import base.UiEvent
import app.ui.SnackbarMessage

/**
 * One-shot UI events, kept separate from the view state.
 */
sealed class CurrentSubscriptionEvent : UiEvent {
    data class ShowSnackBarError (val data : SnackbarMessage.ErrorMessage) : CurrentSubscriptionEvent()
}
