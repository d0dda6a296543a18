/*
 * Requests a new token for the stored email. Success sets emailSent in the view model state, and
 * any thrown error sets errorReSendEmail instead.
 */
package app.emailverification

import android.util.Log
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification.EmailVerificationViewModel

suspend fun EmailVerificationViewModel.resendEmailSuspendLambda() {
    runCatching {
        analytics.userRepository.fetchUserToken(email)
    }.onSuccess {
        uiState = uiState.copy(emailSent = true)
    }.onFailure { e ->
        Log.w("EmailVerificationVM", "resendEmail", e)
        uiState = uiState.copy(errorReSendEmail = true)
    }
}
