package com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import auth.AuthRepository
import app.emailverification.EmailVerificationUiState
import app.barcode.ErrorReporter
import app.subscription.UserFlagUseCase

class EmailVerificationViewModel(
    private val authRepository: UserFlagUseCase,
    private val analytics: AuthRepository,
    savedStateHandle: SavedStateHandle,
    private val sessionStore: ErrorReporter
) : ViewModel() {

    /**
     * The "email" argument is required, so a missing one throws when the ViewModel is created. The
     * value is URI-decoded once here.
     */
    val email: String = Uri.decode(savedStateHandle.get<String>("email")!!)

    private val _uiState = mutableStateOf(EmailVerificationUiState())
    val uiState: EmailVerificationUiState
        get() = _uiState.value
}
