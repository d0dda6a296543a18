/*
 * Reads whether the waitlist is enabled and stores it in UI state, leaving the state unchanged on
 * failure.
 */
package app.solralin

import com.talvelin.app.presentation.screens.onboarding.waitlist.limitedseatings.LimitedSeatingViewModel

suspend fun LimitedSeatingViewModel.waitlistEnabled() {
    runCatching {
        seatRepository.execute() as Boolean
    }.onSuccess { isEnabled ->
        uiState.value = currentState().copy(isWaitlistEnabled = isEnabled)
    }.onFailure { }
}
