/*
 * Returns a copy of the given screen state with only subscriptionStatus replaced by the
 * subscription's status, converted through toPresentation; every other field is carried over
 * unchanged.
 */
package com.talvelin.app.presentation.screens.movies

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.UserSubscription

internal class SubscriptionStateUpdate(
    private val subscription: UserSubscription,
) : Function1<MoviesViewState, MoviesViewState> {
    override fun invoke(current: MoviesViewState): MoviesViewState =
        current.copy(
            subscriptionStatus = subscription.subscriptionStatus.toPresentation(),
        )
}
