package com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.newpassword.NewPasswordUiState
import passwords.PasswordRepository
import app.barcode.ErrorReporter

class NewPasswordViewModel(
    private val passwordRepository: PasswordRepository,
    savedStateHandle: SavedStateHandle,
    private val sessionStore: ErrorReporter
) : ViewModel() {

    /**
     * A missing "email" throws on creation; the stored value is the URI-decoded form.
     */
    val email: String = Uri.decode(savedStateHandle.get<String>("email")!!)
    /**
     * A missing "pin" falls back to 0 instead of throwing.
     */
    val pin: Int = savedStateHandle.get<Int>("pin") ?: 0

    private val _uiState = mutableStateOf(NewPasswordUiState())
    val uiState: NewPasswordUiState
        get() = _uiState.value
}
