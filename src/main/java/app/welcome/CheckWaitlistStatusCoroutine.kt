/*
 * Looks up the waitlist status for an email, then submits the waitlist entry and applies the
 * status to the welcome view model. An empty response counts as not registered, and any other
 * failure stops processing and shows a generic error snackbar.
 */
package app.welcome

import app.repository.WaitlistRepository
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel
import com.talvelin.domain.model.WaitlistStatus
import errors.WaitlistException

class CheckWaitlistStatusCoroutine(
    private val viewModel: WelcomeViewModel,
    private val email: String,
    private val tag: String,
    private val isNew: Boolean,
    private val origin: String
) {
    suspend fun run() {
        val result = runCatching { (viewModel.userRepository.dependency as WaitlistRepository).getWaitlistUserStatus(email) }
        result.getOrNull()?.let { status ->
            viewModel.submitWaitlist(email, tag, isNew, origin)
            // The submission happens before the status is applied, in the same order as the
            // empty-response branch.
            viewModel.applyWaitlistStatus(status.status, isNew)
        }
        result.exceptionOrNull()?.let {
            // An empty response means the user is not on the waitlist yet
            if (it is WaitlistException.EmptyResponseException) {
                viewModel.submitWaitlist(email, tag, isNew, origin)
                viewModel.applyWaitlistStatus(WaitlistStatus.NOT_REGISTERED, isNew)
            } else {
                // This branch handles every other exception, including a failed cast of the
                // dependency.
                viewModel.uiState.value = viewModel.currentState.copy(
                    processing = false,
                    error = SnackbarMessage.ErrorMessage()
                )
            }
        }
    }
}
