package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Separator class that handles the execution of the refreshing interactor,
 * ignoring any failure.
 */
class SubscriptionRefresher(
    private val viewModel: TheaterDetailViewModel
) {

    suspend fun CoroutineScope.refreshSubscription() {
        // The result and any exception are both discarded, so callers cannot tell whether the
        // refresh failed.
        runCatching {
            viewModel.subscriptionUseCase.userRepository.refreshLiveSubscription()
        }
    }

}
