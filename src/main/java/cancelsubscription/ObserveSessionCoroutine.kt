/*
 * Suspend callable bound to one CancelSubscriptionViewModel: it fetches the exit poll through the
 * view model's tracker and writes either the poll or an error state into the view state with
 * updateState.
 */
package cancelsubscription

import auth.ApiUnavailableException
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionState
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel
import com.talvelin.domain.model.ExitPollAnswers
import com.talvelin.domain.model.ExitPollOptionsResponse

/**
 * Loads the exit poll for the user's session. A failed poll shows the same error states as a
 * failed subscription load.
 */
class ObserveSessionCoroutine(private val viewModel: CancelSubscriptionViewModel) {
    suspend operator fun invoke() {
        runCatching {
            // Kind 1 of the use case reads the exit poll.
            viewModel.tracker.execute() as ExitPollOptionsResponse
        }.onSuccess { poll ->
            viewModel.updateState {
                // ExitPollAnswers starts with the poll's question id and version and no chosen
                // answers.
                copy(
                    question = poll.question,
                    optionsChoices = poll.choices,
                    maxSelection = poll.maxSelections,
                    exitPollAnswers = ExitPollAnswers(poll.questionId, poll.version, emptyList()),
                )
            }
        }.onFailure {
            viewModel.updateState {
                copy(
                    state = if (it is ApiUnavailableException) {
                        CancelSubscriptionState.CancelSubscriptionNoConnectionError.INSTANCE
                    } else {
                        CancelSubscriptionState.CancelSubscriptionError.INSTANCE
                    }
                )
            }
        }
    }
}
