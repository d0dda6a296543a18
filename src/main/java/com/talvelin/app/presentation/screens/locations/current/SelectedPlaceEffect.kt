/*
 * Reports a pending state error once: hides the keyboard, passes the message to onError, then
 * clears the error so it is not shown again.
 */
package com.talvelin.app.presentation.screens.locations.current

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.SnackbarMessage

fun SelectedPlaceEffect(
    model: CurrentLocationViewModel,
    keyboard: SoftwareKeyboardController?,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
) {
    model.state.value.error?.let { message ->
        keyboard?.hide()
        onError(message)
        model.updateState { copy(error = null) }
    }
}
