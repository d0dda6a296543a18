/*
 * Serves as the catch step of the subscription flow. It maps the failure to a payment widget
 * state, the no-connection state for ApiUnavailableException and the generic error for anything
 * else, and hands it to the view model. It emits nothing, so the collector never runs after a
 * failure.
 */
package com.talvelin.app.presentation.screens.movies

import com.talvelin.domain.model.UserSubscription
import auth.ApiUnavailableException
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionErrorHandler(
    private val viewModel: MoviesViewModel,
) : suspend (FlowCollector<UserSubscription>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<UserSubscription>,
        error: Throwable,
    ) {
        val paymentWidgetState =
            if (error is ApiUnavailableException) {
                PaymentMethodState.NoConnectionError.INSTANCE
            } else {
                PaymentMethodState.Error.INSTANCE
            }

        viewModel.applyViewState(paymentWidgetState)
    }
}
