/*
 * Sends the entered pin to verify the email and writes the outcome into the view model state.
 * Processing is cleared on both paths.
 */
package app.emailverification

import android.util.Log
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification.EmailVerificationViewModel

suspend fun EmailVerificationViewModel.emailVerifiedSuspendLambda() {
    runCatching {
        // toLong throws on an empty or non-numeric pin, so that input also ends in the invalid-pin
        // branch.
        authRepository.userRepository.verifyEmail(email, uiState.pinCode.toLong())
    }.onSuccess {
        uiState = uiState.copy(emailVerified = true, processing = false)
    }.onFailure { e ->
        Log.w("EmailVerificationVM", "onEmailVerified: ", e)
        uiState = uiState.copy(processing = false, invalidPin = true)
    }
}
