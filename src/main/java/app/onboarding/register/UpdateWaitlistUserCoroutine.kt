/*
 * Copies the current postal code from the UI state into the saved waitlist user and saves the
 * copy; with no saved waitlist user, nothing is written.
 */
package app.onboarding.register

import com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel

internal class UpdateWaitlistUserCoroutine(private val viewModel: RegisterUserViewModel) {
    suspend operator fun invoke() {
        viewModel.getStatesUseCase.waitlistRepository.getWaitlistUserSaved()?.copy(
            zipCode = viewModel.getUiState().postalCode,
        )?.let { user -> viewModel.waitlistUseCase.waitlistRepository.saveWaitlistUser(user) }
    }
}
