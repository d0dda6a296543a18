package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import auth.ApiUnavailableException

/**
 * revokeCancelSubscription — removes the pending cancellation of the current subscription.
 * On success: updates the state with [RevokeCancelSubscriptionSucceeded].
 * On failure: shows the appropriate presentation state.
 */
suspend fun CurrentSubscriptionViewModel.revokeCancelSubscription() {
    val subsId = state.value.cancellationId
        ?: "" // Falls back to an empty id when none is set.

    // Every exception from the call is caught and turned into a state update, so this function
    // never throws to its caller.
    runCatching { userDispatcherAlt.userRepository.removeCancelSubscription(subsId) }
        .onSuccess {
            updateState(RevokeCancelSubscriptionSucceeded)
        }
        .onFailure {
            // Only ApiUnavailableException leads to the no-connection state; every other error
            // uses the generic failure.
            updateState(
                when (it) {
                    is ApiUnavailableException -> RevokeCancelSubscriptionNoConnection
                    else -> RevokeCancelSubscriptionFailed
                }
            )
        }
}
