/*
 * Backs the e-mail verification step of the password reset. The PIN the user types is checked on
 * every change, and the Continue button is enabled only for exactly six digits. The verify and
 * resend requests run in viewModelScope as helper coroutines, which read and write uiState through
 * this model.
 */
package com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.emailverification.emailVerifiedSuspendLambda
import app.emailverification.resendEmailSuspendLambda
import kotlinx.coroutines.launch
import api.ReservationApi
import app.emailverification.EmailVerificationUIState
import app.barcode.ErrorReporter
import app.subscription.UserRepositoryHolderC

class EmailVerificationViewModel(
    val authRepository: UserRepositoryHolderC,
    val analytics: ReservationApi,
    savedStateHandle: SavedStateHandle,
    val sessionStore: ErrorReporter
) : ViewModel() {

    /**
     * The route must carry "email", because !! throws when it is missing; Uri.decode turns percent
     * escapes back into characters, for example %40 into @.
     */
    val email: String = Uri.decode(savedStateHandle.get<String>("email")!!)

    /**
     * Compose state, so the screen recomposes on every assignment from it or the helpers.
     */
    var uiState by mutableStateOf(EmailVerificationUIState())

    fun onPinChange(pin: String) {
        // Continue needs the full six-digit PIN the e-mail carries.
        uiState = uiState.copy(pinCode = pin, buttonEnabled = pin.length == 6 && pin.all { it.isDigit() })
    }

    fun onEmailVerified() {
        // Processing is set before the launch, so the screen shows progress from the moment
        // verification is requested.
        uiState = uiState.copy(processing = true)
        viewModelScope.launch { emailVerifiedSuspendLambda() }
    }

    fun resendEmail() {
        viewModelScope.launch { resendEmailSuspendLambda() }
    }
}
