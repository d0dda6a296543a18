/*
 * Reads the locally saved waitlist entry. Without an entry or a status it only clears processing;
 * otherwise it applies the saved status and treats a missing social-register flag as false.
 */
package app.welcome

import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel
import com.talvelin.domain.model.WaitlistUserSaved

class CheckWaitlistUserSavedCoroutine(private val viewModel: WelcomeViewModel) {
    suspend fun run() {
        val userSaved = viewModel.waitlistRepository.getWaitlist() as WaitlistUserSaved?
        val status = userSaved?.status
        if (userSaved == null || status == null) {
            viewModel.uiState.value = viewModel.currentState.copy(processing = false)
        } else {
            viewModel.applyWaitlistStatus(status, userSaved.isSocialRegister ?: false)
        }
    }
}
