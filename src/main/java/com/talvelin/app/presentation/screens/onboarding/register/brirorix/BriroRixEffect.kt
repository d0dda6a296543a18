package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import base.Effect
import app.ui.SnackbarMessage

/**
 * Effects sent apart from the UI state; only a snackbar error exists.
 */
sealed class BriroRixEffect : Effect {
    data class ShowSnackBarError(val data: SnackbarMessage.ErrorMessage) : BriroRixEffect()
}
