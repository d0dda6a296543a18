/*
 * Loads the subscription state and the next bill date concurrently, then writes both into the view
 * state in a single update. The bill date lookup catches its own errors, so only a failed or empty
 * subscription read reaches the outer catch. That catch sets the no-connection state for
 * ApiUnavailableException and the generic error state for anything else.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import app.extensions.formatDate
import com.talvelin.app.presentation.models.toPlanPresentation
import com.talvelin.app.presentation.models.toPresentation
import auth.ApiUnavailableException
import com.talvelin.domain.model.SubscriptionNextBillDate
import com.talvelin.domain.model.SubscriptionState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The try wraps the whole coroutineScope, so a failure in the subscription child or in
 * requireNotNull ends up in the one catch below.
 */
internal suspend fun CurrentSubscriptionViewModel.loadData(): Unit = try {
    coroutineScope {
        // Kind 1 of the dispatcher reads the subscription state.
        val deferredSubscription = async { userRepositoryDispatcher.dispatch() as SubscriptionState? }
        val deferredBillingDate = async {
            // A failed billing date lookup leaves the billing fields empty instead of failing the screen
            try {
                // Kind 0 of the use case reads the next bill date.
                subscriptionUseCase.execute() as SubscriptionNextBillDate?
            } catch (e: Throwable) {
                null
            }
        }
        // requireNotNull throws when either the state or its subscription is null, which the outer
        // catch turns into the generic error state.
        val stateSubscription = requireNotNull(deferredSubscription.await()?.subscription)
        val billingDate = deferredBillingDate.await()
        // Every data field is set in one copy, so observers never see a half-filled Data state.
        this@loadData.updateState {
            copy(
                state = CurrentSubscriptionState.Data.INSTANCE,
                planSelected = stateSubscription.toPlanPresentation(),
                planCredits = stateSubscription.planCredits,
                actualSubscription = stateSubscription.toPresentation(),
                actualSubscriptionIsCanceled = stateSubscription.canceledAt != 0L,
                cancellationId = stateSubscription.id,
                status = stateSubscription.status.toPresentation(),
                nextBillDate = billingDate?.nextBillDate?.formatDate(),
                stripeProductId = billingDate?.stripeProductId,
                name = billingDate?.name
            )
        }
    }
} catch (throwable: Throwable) {
    this@loadData.updateState {
        copy(
            state = if (throwable is ApiUnavailableException) {
                CurrentSubscriptionState.NoConnectionError.INSTANCE
            } else {
                CurrentSubscriptionState.Error.INSTANCE
            }
        )
    }
}
