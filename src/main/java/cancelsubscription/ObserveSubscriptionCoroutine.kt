package cancelsubscription

import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel
import kotlinx.coroutines.flow.filterNotNull

/**
 * Keeps the user's status in the view state for as long as the view model lives; the success
 * dialog words its message by it.
 */
class ObserveSubscriptionCoroutine(private val viewModel: CancelSubscriptionViewModel) {
    suspend operator fun invoke() {
        viewModel.session.userRepository.userAccountState.filterNotNull().collect { subscription ->
            viewModel.updateState { copy(userStatus = subscription.userStatus) }
        }
    }
}
