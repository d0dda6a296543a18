package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import app.subscription.currentsubscription.CancelPromoAppliedStateUpdate
import app.subscription.currentsubscription.EligibleCancelPromoStateUpdate
import app.ui.toFallbackError
import auth.ApiUnavailableException
import auth.AuthError

/**
 * postEligibleCancelPromo — posts the eligible cancel promo.
 * On success: clears the loading flag (`SetFlagStateUpdateE(false)`) and sets
 * the D flag (`SetFlagStateUpdateD(true)`).
 *
 * On failure: clears the loading flag and either shows a fallback error
 * (BadRequestError with an error body) or updates the state with
 * [PostEligibleCancelPromoNoConnection] / [PostEligibleCancelPromoFailed].
 */
suspend fun CurrentSubscriptionViewModel.postEligibleCancelPromo() {
    runCatching { promoUseCase.execute() }
        .onSuccess {
            // E is cleared before D is set in two separate updates, so observers may see E off
            // before D changes.
            updateState(EligibleCancelPromoStateUpdate(flag = false))
            updateState(CancelPromoAppliedStateUpdate(flag = true))
        }
        .onFailure {
            // Cleared first so that every failure branch, including one that shows nothing, ends
            // with E off.
            updateState(EligibleCancelPromoStateUpdate(flag = false))
            // A bad request with a null error body sends no event and changes no state beyond E.
            when (it) {
                is AuthError.BadRequestError ->
                    it.error?.let { error ->
                        sendEvent(CurrentSubscriptionEvent.ShowSnackBarError(error.toFallbackError()))
                    }
                else ->
                    updateState(
                        when (it) {
                            is ApiUnavailableException ->
                                PostEligibleCancelPromoNoConnection
                            else ->
                                PostEligibleCancelPromoFailed
                        }
                    )
            }
        }
}
