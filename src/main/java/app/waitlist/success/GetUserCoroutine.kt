/*
 * Shows the locally saved waitlist user's status, referral code and count, falling back to pending
 * and an empty code. When that user has an email, loading is set and checkStatusCoroutine is
 * launched in viewModelScope to refresh them.
 */
package app.waitlist.success

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel
import com.talvelin.domain.model.WaitlistStatus
import kotlinx.coroutines.launch

suspend fun WaitlistSuccessViewModel.getUserCoroutine() {
    // With no saved user, the UI state is left untouched.
    waitlistRepository.waitlistRepository.getWaitlistUserSaved()?.let { data ->
        data.email?.let { email ->
            uiState.value = getUiState().copy(loading = true)
            viewModelScope.launch { checkStatusCoroutine(email) }
        }
        uiState.value = getUiState().copy(status = data.status?.toPresentation() ?: WaitlistStatus.PENDING.toPresentation(),
                referralCode = data.referralCode ?: "",
                count = data.count)
    }
}
