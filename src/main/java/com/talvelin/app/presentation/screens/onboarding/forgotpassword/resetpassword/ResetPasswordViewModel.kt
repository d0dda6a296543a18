/*
 * Holds the reset-password screen state; writes go only through setState, which replaces the whole
 * state object, and Compose recomposes on each replacement.
 */
package com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import api.ReservationApi
import app.resetpassword.ResetPasswordUIState
import app.barcode.ErrorReporter

class ResetPasswordViewModel(
    val authRepository: ReservationApi,
    val sessionStore: ErrorReporter
) : ViewModel() {

    /**
     * Only setState writes the state; screens read it through uiState.
     */
    var uiState by mutableStateOf(ResetPasswordUIState())
        private set

    /**
     * Assigns the state whole, so callers build the next value, usually by copy, from the current
     * uiState.
     */
    fun setState(newState: ResetPasswordUIState) {
        uiState = newState
    }
}
