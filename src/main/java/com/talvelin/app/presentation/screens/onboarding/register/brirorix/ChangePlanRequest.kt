/*
 * Sends a plan change for a Stripe subscription and maps the result onto screen state. Success
 * re-enables the screen and sets Data. A connection failure keeps Data but flags internetError; a
 * service error keeps Data and shows a snackbar only when it carries an error; anything else sets
 * Error.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import auth.ApiUnavailableException
import auth.AuthError
import app.brirorix.SetEnabledState
import app.ui.toDisplayError

internal suspend fun BriroRixViewModel.requestPlanChange(
    stripeSubscriptionId: String,
    planId: String,
) {
    runCatching {
        biometricService.userRepository.briroRix(stripeSubscriptionId, planId)
    }.onSuccess {
        updateState(SetEnabledState(enabled = true))
        updateState { copy(status = BriroRixState.Data) }
    }.onFailure { error ->
        when (error) {
            is ApiUnavailableException -> updateState { copy(status = BriroRixState.Data, internetError = true) }
            is AuthError.ServiceError -> {
                error.error?.let {
                    sendEvent(BriroRixEffect.ShowSnackBarError(it.toDisplayError()))
                }
                updateState { copy(status = BriroRixState.Data) }
            }
            else -> updateState { copy(status = BriroRixState.Error) }
        }
    }
}
