package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import app.brirorix.SetSelectedPlanState
import com.talvelin.domain.model.SubscriptionState

internal suspend fun BriroRixViewModel.loadSubscriptionData() {
    try {
        // An empty promo code is passed as null rather than as an empty string.
        val promo = promoCode.isNotEmpty()
        val plans = if (promo) {
            plansHolder.repository.getPlansForCode(promoCode)
        } else {
            // getPlans() lists the one-time credit bundles; a plan change picks among the
            // subscription plans of the user's postal code, which a blank code leaves unfiltered.
            plansHolder.repository.getPlansForCode(promoCode)
        }
        // Kind 1 of the dispatcher reads the subscription state.
        val subscriptionState = subscriptionRepository.dispatch() as SubscriptionState?

        // Stays null when there is no subscription or no plan has a matching productId.
        val currentPlan = plans.find { it.productId == subscriptionState?.subscription?.productId }?.toPresentation()

        updateState {
            copy(
                status = BriroRixState.Data,
                plans = plans.map { it.toPresentation() },
                currentPlan = currentPlan,
                actualSubscription = subscriptionState?.subscription?.toPresentation(),
                stripeSubscriptionId = subscriptionState?.subscription?.stripeSubscriptionId
            )
        }

        // Preselects the current plan. When it is null, nothing is selected.
        updateState(SetSelectedPlanState(currentPlan))
    } catch (error: Throwable) {
        updateState {
            copy(
                status = when (error) {
                    is ApiUnavailableException -> BriroRixState.NoConnectionError
                    else -> BriroRixState.Error
                }
            )
        }
    }
}
