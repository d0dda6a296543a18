package com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import auth.AuthRepository
import app.resetpassword.ResetPasswordUiState
import app.barcode.ErrorReporter

class ResetPasswordViewModel(
    private val authRepository: AuthRepository,
    private val sessionStore: ErrorReporter
) : ViewModel() {

    /**
     * Only this ViewModel writes the state; screens read it through uiState.
     */
    private val _uiState = mutableStateOf(ResetPasswordUiState())
    val uiState: ResetPasswordUiState
        get() = _uiState.value
}
