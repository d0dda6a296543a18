package app.resetpassword

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword.ResetPasswordViewModel
import kotlinx.coroutines.launch

/**
 * Processing is cleared on both paths, so the button never stays busy after the call returns.
 */
fun ResetPasswordViewModel.requestResetPassword() {
    viewModelScope.launch {
        try {
            // The reset e-mail is requested through the token call.
            authRepository.userRepository.fetchUserToken(uiState.email)
            // Both fields change in a single copy, so the screen never sees one without the other.
            setState(newState = uiState.copy(processing = false, onEmailRequested = true))
        } catch (e: Throwable) {
            // A failed request still moves on like a successful one
            Log.w("ResetPasswordViewModel", "requestResetPassword", e)
            setState(newState = uiState.copy(processing = false, onEmailRequested = true))
        }
    }
}
