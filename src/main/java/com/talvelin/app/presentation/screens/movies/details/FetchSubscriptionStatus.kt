/*
 * Reads the subscription state from the view model's card repository and writes the result into
 * the view model's UI state: the credit count on success, or an error status on failure.
 */
package com.talvelin.app.presentation.screens.movies.details

import auth.ApiUnavailableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talvelin.domain.model.SubscriptionState

class FetchSubscriptionStatus(
    val viewModel: MovieDetailViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        // runCatching also catches a failed cast here. A null state or a missing subscription
        // gives 0 credits. ApiUnavailableException maps to NoConnectionError and any other failure
        // maps to Error.
        runCatching { viewModel.cardRepository.dispatch() as SubscriptionState? }
            .onSuccess { subscriptionState ->
                withContext(Dispatchers.Main) {
                    viewModel.uiState.value = viewModel.getState()
                        .copy(credits = subscriptionState?.subscription?.credits ?: 0)
                }
            }
            .onFailure { failure ->
                viewModel.uiState.value = viewModel.getState()
                    .copy(status = if (failure is ApiUnavailableException) MovieDetailState.NoConnectionError.INSTANCE else MovieDetailState.Error.INSTANCE)
            }
    }
}
