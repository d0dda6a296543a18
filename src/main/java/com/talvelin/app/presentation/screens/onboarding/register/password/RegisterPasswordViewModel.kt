package com.talvelin.app.presentation.screens.onboarding.register.password

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.barcode.ErrorReporter
import app.onboarding.password.RegisterPasswordUIState

class RegisterPasswordViewModel(
    savedStateHandle: SavedStateHandle,
    private val registerRepository: ErrorReporter
) : ViewModel() {
    /**
     * The email arrives percent-encoded in the navigation arguments. Construction throws if the
     * "email" argument is missing.
     */
    private val email: String = Uri.decode(savedStateHandle.get<String>("email")!!)

    private val uiState: MutableState<RegisterPasswordUIState> =
        mutableStateOf(RegisterPasswordUIState())

    fun getUiState() = uiState.value
    /**
     * All password checks start false, so the form reads as invalid until they are set.
     */
    var isSubmitting = false
    var isValid = false
    var isPasswordVisible = false
    var hasMinLength = false
    var hasUppercase = false
    var hasLowercase = false
    var hasDigit = false
    var hasSymbol = false

}
