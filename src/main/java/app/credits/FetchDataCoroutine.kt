/*
 * Reads the subscription state and folds its credits, rollover and status into the screen state.
 * Any failure becomes one of two error states.
 */
package app.credits

import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.SubscriptionState
import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel

suspend fun CreditsViewModel.fetchData() {
    // If the dispatch returns some other type, the cast throws, and the failure branch sets ERROR.
    runCatching {
        // Kind 1 of the dispatcher reads the subscription state.
        userRepository.dispatch() as SubscriptionState?
    }.onSuccess { user ->
        val oldState = uiState.value
        // With no subscription state, the screen shows content and keeps the credits it already
        // had.
        if (user != null) {
            val subscription = user.subscription
            // Credits of exactly 0 give HAS_ZERO_CREDITS. A null subscription gives CONTENT with
            // null credits, rollover 0 and a null status.
            uiState.value = oldState.copy(
                // With no credits left the screen offers extra ones.
                state = if (subscription?.credits == 0) CreditsState.HAS_ZERO_CREDITS else CreditsState.CONTENT,
                credits = subscription?.credits,
                rollover = subscription?.getActualRollover ?: 0,
                subscriptionStatus = subscription?.status?.toPresentation()
            )
        } else uiState.value = oldState.copy(
            state = CreditsState.CONTENT
        )
    }.onFailure {
        // ApiUnavailableException maps to the no-connection state, and every other exception maps
        // to ERROR.
        uiState.value = uiState.value.copy(
            state = if (it is ApiUnavailableException) {
                CreditsState.ERROR_NO_CONNECTION
            } else {
                CreditsState.ERROR
            }
        )
    }
}
