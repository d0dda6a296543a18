/*
 * Leaves the waitlist, then copies the UI state with the LOG_OUT action.
 */
package app.solralin

import com.talvelin.app.presentation.screens.onboarding.waitlist.limitedseatings.LimitedSeatingViewModel

suspend fun LimitedSeatingViewModel.logOut() {
    leaveWaitlistUseCase.execute()
    uiState.value = currentState().copy(onAction = LimitedSeatingsAction.LOG_OUT)
}
