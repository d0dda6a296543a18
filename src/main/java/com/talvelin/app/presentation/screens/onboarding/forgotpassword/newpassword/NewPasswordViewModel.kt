/*
 * Checks a new password and its repeat as the user types, and submits them for the e-mail and PIN
 * that came in the route. Each change first stores four rule flags for its field, then derives
 * buttonEnabled from all eight flags, so both fields must pass every rule. Submission sets
 * processing and hands the model and its scope to NewPasswordSubmitCoroutine.
 */
package com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword

import adapter.RepositoryAdapter
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.newpassword.NewPasswordSubmitCoroutine
import kotlinx.coroutines.launch
import app.newpassword.NewPasswordUIState
import app.barcode.ErrorReporter

class NewPasswordViewModel(
    val passwordRepository: RepositoryAdapter,
    savedStateHandle: SavedStateHandle,
    val sessionStore: ErrorReporter
) : ViewModel() {

    val email: String = Uri.decode(savedStateHandle.get<String>("email")!!)
    /**
     * A missing "pin" falls back to 0 instead of throwing. The route carries it as a string.
     */
    val pin: Int = savedStateHandle.get<String>("pin")?.toIntOrNull() ?: 0

    var uiState by mutableStateOf(NewPasswordUIState())

    fun onPasswordChange(password: String) {
        // Rules: at least eight characters, an upper-case letter, a digit, and any character that
        // is neither letter nor digit, spaces included. "Abcdefg1!" passes all four: it has nine
        // characters, A, 1 and !. Any edit also clears an earlier error.
        uiState = uiState.copy(
            password = password,
            characterMinimum = password.length >= 8,
            upperCaseLetter = password.any { it.isUpperCase() },
            number = password.any { it.isDigit() },
            specialCharacter = password.any { !it.isLetterOrDigit() },
            error = null,
        )
        // This is a second copy because allChecksPass reads uiState, which must already hold the
        // new flags; done in one copy, it would judge the old ones.
        uiState = uiState.copy(buttonEnabled = allChecksPass())
    }

    fun onPasswordRepeatChange(password: String) {
        uiState = uiState.copy(
            passwordRepeat = password,
            reCharacterMinimum = password.length >= 8,
            reUpperCaseLetter = password.any { it.isUpperCase() },
            reNumber = password.any { it.isDigit() },
            reSpecialCharacter = password.any { !it.isLetterOrDigit() },
            error = null,
        )
        // Same two-step update as for the first field, so the button follows whichever field
        // changed last.
        uiState = uiState.copy(buttonEnabled = allChecksPass())
    }

    private fun allChecksPass() = with(uiState) {
        characterMinimum && upperCaseLetter && number && specialCharacter &&
            reCharacterMinimum && reUpperCaseLetter && reNumber && reSpecialCharacter
    }

    fun onNewPassword() {
        uiState = uiState.copy(processing = true)
        // The launched scope is passed in, so the submit coroutine runs in viewModelScope and ends
        // when the model is cleared.
        viewModelScope.launch { NewPasswordSubmitCoroutine(this@NewPasswordViewModel).invoke(this) }
    }
}
