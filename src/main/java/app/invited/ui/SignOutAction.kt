package app.invited.ui

import com.talvelin.app.presentation.screens.onboarding.waitlist.invited.InvitedViewModel

/**
 * SIGN_OUT is set only after execute() returns; if it throws, no sign-out navigation happens.
 */
suspend fun InvitedViewModel.signOutAction() {
    leaveWaitlistUseCase.execute()
    uiState = uiState.copy(onAction = InvitedAction.SIGN_OUT)
}
