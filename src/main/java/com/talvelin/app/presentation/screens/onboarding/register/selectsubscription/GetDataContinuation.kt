/*
 * Loads the current subscription and the available plans at the same time and writes both into the
 * view state as content. A failure in either load switches the screen to the error state instead.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import com.talvelin.app.presentation.models.toPlanPresentation
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.SubscriptionState
import com.talvelin.domain.model.SubscriptionStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun SelectSubscriptionViewModel.getData() {
    try {
        // coroutineScope cancels the other load when one fails and rethrows here, so the catch
        // below handles both.
        coroutineScope {
            // If the result is of another type, the cast throws and the catch below sets the error
            // state.
            val subscription = async { plansUseCase.dispatch() as SubscriptionState? }
            val plansForClient =
                async { stripeService.repository.getPlansForCode(null) }

            val subscriptionDomain = subscription.await()?.subscription
            val plans = plansForClient.await()

            updateState {
                copy(
                    state = SubscriptionContentState.ContentState.instance,
                    actualSubscription = subscriptionDomain?.toPresentation(),
                    plans = plans.map { it.toPresentation() },
                    planSelected = if (subscriptionDomain?.status == SubscriptionStatus.PENDING_ACTIVATION) {
                        subscriptionDomain.toPlanPresentation()
                    } else null,
                    status = subscriptionDomain?.status,
                )
            }
        }
    } catch (e: Throwable) {
        updateState { copy(state = SubscriptionContentState.ErrorState.instance) }
    }
}
