/*
 * Fetches the waitlist status for an email into the view model's UI state, and clears loading on
 * success or failure. The repository cast and the fetch both sit inside runCatching, so a failed
 * cast also takes the failure path, which changes nothing but loading.
 */
package app.waitlist.success

import app.repository.WaitlistRepository
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel

suspend fun WaitlistSuccessViewModel.checkStatusCoroutine(email: String) {
    runCatching {
        (userRepository.dependency as WaitlistRepository).getWaitlistUserStatus(email)
    }.onFailure {
        uiState.value = getUiState().copy(loading = false)

    }.onSuccess { data ->
        // Keep the locally saved waitlist user in sync with the fetched status.
        val source = waitlistRepository.waitlistRepository.getWaitlistUserSaved()
        // With no saved user, copy yields null and the save is skipped, but the UI still updates.
        source?.copy(
            status = data.status,
            referralCode = data.referralCode,
            count = data.referralCount
        )?.also {
            inviteRepository.waitlistRepository.saveWaitlistUser(it)
        }
        uiState.value = getUiState().copy(loading = false,
            status = data.status.toPresentation(),
            referralCode = data.referralCode,
            count = data.referralCount)
    }
}
