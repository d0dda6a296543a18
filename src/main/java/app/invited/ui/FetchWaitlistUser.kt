/*
 * Loads the saved waitlist user from the repository and copies it into the screen's UI state,
 * leaving the other fields unchanged.
 */
package app.invited.ui

import com.talvelin.app.presentation.screens.onboarding.waitlist.invited.InvitedViewModel

suspend fun InvitedViewModel.fetchWaitlistUser() {
    val user = inviteRepository.waitlistRepository.getWaitlistUserSaved()
    uiState =
        uiState.copy(user = user)
}
