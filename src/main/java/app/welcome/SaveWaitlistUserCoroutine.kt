/*
 * Saves the given waitlist user through the repository of the view model's save use case, without
 * catching errors, so failures reach the caller.
 */
package app.welcome

import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel
import com.talvelin.domain.model.WaitlistUserSaved

internal class SaveWaitlistUserCoroutine(
    private val viewModel: WelcomeViewModel,
    private val waitlistUser: WaitlistUserSaved,
) {
    suspend operator fun invoke() {
        viewModel.saveWaitlistUserUseCase.waitlistRepository.saveWaitlistUser(waitlistUser)
    }
}
