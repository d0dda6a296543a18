/*
 * Activates a card with the activation code held in the view model's state and writes the outcome
 * back into that state. On success both statuses become ACTIVE and the stage is worked out again;
 * on failure an error message is set.
 */
package app.moviedetails.ui

import auth.AuthError
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

class ActivateCardStandardJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        val result = runCatching {
            viewModel.movieRepositoryDispatcher.dispatch(viewModel.state.activationCode)
        }
        result.onSuccess {
            viewModel.mutableState.value =
                viewModel.state.copy(
                    cardStatus = "ACTIVE",
                    userStatus = "ACTIVE"
                )
            // The check-in goes on with the showtime chosen before the activation
            viewModel.determineStage()
        }
        // A bad request sets its own message; any other failure sets the fallback one.
        result.onFailure { exeception ->
            when (exeception) {
                is AuthError.BadRequestError -> {
                    val message = exeception.error
                    // If the bad request carries no error object, no message is set at all.
                    message?.let {
                        viewModel.mutableState.value =
                            viewModel.state.copy(
                                error = message.message ?: "Please try again later"
                            )
                    }
                }
                else -> viewModel.mutableState.value = viewModel.state.copy(error = "Please try again later")
            }

        }

        // Runs after either outcome and copies the freshly read state, so the status or error
        // written above stays while the code is cleared and loading ends.
        viewModel.mutableState.value = viewModel.state.copy(activationCode = "", loadingActivate = false)
    }
}
