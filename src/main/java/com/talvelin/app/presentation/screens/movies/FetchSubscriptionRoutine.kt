package com.talvelin.app.presentation.screens.movies

import kotlinx.coroutines.CoroutineScope
import com.talvelin.domain.model.UserSubscription
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

// Loads the user's subscription and keeps the screen state in sync with it
internal class FetchSubscriptionRoutine(
    private val viewModel: MoviesViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * catch sits before collect, so it handles only errors from the use case's flow. A failure
     * thrown inside SubscriptionCollector is not caught here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The subscription is read from the user repository the home holds for account reads, at
        // the start and again after a retried payment succeeds.
        flow<UserSubscription> { emit(viewModel.moviesRepository.userRepository.getUserSubscription()) }
            .catch(SubscriptionErrorHandler(viewModel))
            .collect(SubscriptionCollector(viewModel))
    }
}
