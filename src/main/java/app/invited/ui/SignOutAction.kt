package app.invited.ui

import com.talvelin.app.presentation.screens.onboarding.waitlist.invited.InvitedViewModel

/**
 * SIGN_OUT is set only after a() returns; if it throws, no sign-out navigation happens.
 */
suspend fun InvitedViewModel.signOutAction() {
    savedStateHandle.a()
    uiState = uiState.copy(onAction = InvitedAction.SIGN_OUT)
}
