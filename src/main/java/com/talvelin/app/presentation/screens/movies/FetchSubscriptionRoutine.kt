package com.talvelin.app.presentation.screens.movies

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

// Loads the user's subscription and keeps the screen state in sync with it
internal class FetchSubscriptionRoutine(
    private val viewModel: MoviesViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * catch sits before collect, so it handles only errors from the use case's flow. A failure
     * thrown inside SubscriptionCollector is not caught here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.subscriptionUseCase.execute()
            .catch(SubscriptionErrorHandler(viewModel))
            .collect(SubscriptionCollector(viewModel))
    }
}
