package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import app.ui.toFallbackError
import auth.ApiUnavailableException
import auth.AuthError

/**
 * startPlanEarly — deactivates the free trial to start the paid plan early.
 * On success: sends DelayStartEarlyDialog(true). On failure: shows a fallback
 * error or the appropriate presentation state.
 */
suspend fun CurrentSubscriptionViewModel.startPlanEarly() {
    runCatching { deactivateFreeTrialPlan() }
        .onSuccess {
            // Success is reported as a one-off action rather than a state change, so the view
            // state stays as it was.
            sendAction(CurrentSubscriptionAction.DelayStartEarlyDialog(true))
        }
        .onFailure {
            // A bad request with no error body is dropped: no event is sent and no state is
            // updated.
            when (it) {
                is AuthError.BadRequestError ->
                    it.error?.let { error ->
                        sendEvent(CurrentSubscriptionEvent.ShowSnackBarError(error.toFallbackError()))
                    }
                else ->
                    updateState(
                        when (it) {
                            is ApiUnavailableException -> StartPlanEarlyNoConnection
                            else -> StartPlanEarlyFailed
                        }
                    )
            }
        }
}
