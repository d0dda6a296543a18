package app.seating

import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel
import com.talvelin.domain.model.SubscriptionState

/** Fetches the subscription status and updates the available credits; failures are ignored. */
class SubscriptionStatusFetcher(private val viewModel: SelectSeatingViewModel) {
    suspend fun fetch() {
        // A null state or subscription sets credits to 0; an exception or failed cast leaves
        // uiState unchanged.
        runCatching { viewModel.userRepository.dispatch() as SubscriptionState? }
            .onSuccess { sub ->
                viewModel.uiState.value = viewModel.uiState.value.copy(credits = sub?.subscription?.credits ?: 0)
            }
    }
}
