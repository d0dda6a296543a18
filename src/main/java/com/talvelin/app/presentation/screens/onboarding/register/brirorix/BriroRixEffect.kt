/*
 * One-shot UI effects for the plan screen; an error is shown as a snackbar.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import app.base.ViewEvent
import app.ui.SnackbarMessage

sealed class BriroRixEffect : ViewEvent {
    data class ShowSnackBarError(val data: SnackbarMessage.ErrorMessage) : BriroRixEffect()
}
