/*
 * Checks a new password and its repeat as they are typed, keeping one flag per field and rule in a
 * Compose state object the screen observes. Each change handler stores the text and its flags in
 * one copy, then derives buttonEnabled from the flags of both fields in a second copy. The email
 * is decoded from the navigation arguments, and onPageView forwards the screen name to the
 * reporter.
 */
package com.talvelin.app.presentation.screens.onboarding.register.password

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.barcode.ErrorReporter
import app.onboarding.password.RegisterPasswordUIState
import com.devcycle.sdk.android.api.trackScreenView

class RegisterPasswordViewModel(
    savedStateHandle: SavedStateHandle,
    private val registerRepository: ErrorReporter
) : ViewModel() {
    /**
     * The route must carry an email argument; without one the !! throws while the view model is
     * being built.
     */
    val email: String = Uri.decode(savedStateHandle.get<String>("email")!!)

    // Compose state the screen reads and writes through copy.
    var uiState by mutableStateOf(RegisterPasswordUIState())
    var isSubmitting = false
    var isValid = false
    var isPasswordVisible = false
    var hasMinLength = false
    var hasUppercase = false
    var hasLowercase = false
    var hasDigit = false
    var hasSymbol = false

    fun onPasswordChange(password: String) {
        // Any character that is neither a letter nor a digit counts as special, so a space or a
        // punctuation mark meets that rule.
        uiState = uiState.copy(
            password = password,
            characterMinimum = password.length >= 8,
            upperCaseLetter = password.any { it.isUpperCase() },
            number = password.any { it.isDigit() },
            specialCharacter = password.any { !it.isLetterOrDigit() },
        )
        // This is a separate copy because allChecksPass reads uiState, which must already hold the
        // flags computed just above; folding it into the first copy would use the previous flags.
        uiState = uiState.copy(buttonEnabled = allChecksPass())
    }

    fun onPasswordRepeatChange(password: String) {
        uiState = uiState.copy(
            passwordRepeat = password,
            reCharacterMinimum = password.length >= 8,
            reUpperCaseLetter = password.any { it.isUpperCase() },
            reNumber = password.any { it.isDigit() },
            reSpecialCharacter = password.any { !it.isLetterOrDigit() },
            passwordIdentical = true,
        )
        uiState = uiState.copy(buttonEnabled = allChecksPass())
    }

    // Continue needs both fields to meet every rule; whether they match is checked on Continue.
    private fun allChecksPass() = with(uiState) {
        // For example, "Abcdefg1" meets the length, uppercase and digit rules but has no special
        // character, so the button stays off until both fields hold something like "Abcdef1!".
        characterMinimum && upperCaseLetter && number && specialCharacter &&
            reCharacterMinimum && reUpperCaseLetter && reNumber && reSpecialCharacter
    }

    fun onPageView(screenName: String) {
        registerRepository.trackScreenView(screenName)
    }
}
