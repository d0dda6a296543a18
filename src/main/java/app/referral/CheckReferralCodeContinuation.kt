package app.referral

import app.repository.WaitlistRepository
import app.ui.toFallbackError
import auth.AuthError
import com.talvelin.app.presentation.models.PWaitlistStatus
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel

suspend fun ReferredCodeViewModel.checkReferralCode() {
    // Only a value that converts to true checks an existing code; anything else joins the waitlist
    // with it.
    if (referredFrom.toBoolean()) {
        runCatching {
            // The code counts as saved only when the returned code exactly matches the entered
            // one, case included.
            validator.waitlistRepository.getReferralCode(uiState.referralCode)
        }.onSuccess { response ->
            setUiState(
                uiState.copy(
                    loading = false,
                    referralCodeSaved = response.referralCode == uiState.referralCode,
                )
            )
        }.onFailure { error ->
            if (error is AuthError.ServiceError) {
                // A message is shown only when the service error carries a payload.
                error.error?.let {
                    setUiState(
                        uiState.copy(
                            error = it.toFallbackError()
                        )
                    )
                }
            }
            // Loading is cleared after any failure.
            setUiState(uiState.copy(loading = false))
        }
    } else {
        val waitlistUser = waitlistUser ?: return

        // Without an email nothing is sent. An entry without a zip code is the one the welcome
        // found on the waitlist: it is not joined again, and its status page opens.
        if (waitlistUser.email.isNullOrBlank()) return
        if (waitlistUser.zipCode.isNullOrBlank()) {
            return setUiState(uiState.copy(loading = false, status = PWaitlistStatus.Pending))
        }
        runCatching {
            (navigator.value as WaitlistRepository).joinWaitlist(
                waitlistUser.email ?: "",
                waitlistUser.zipCode ?: "",
                waitlistUser.formerMember,
                uiState.referralCode
            )
        }.onSuccess { response ->
            waitlistUser.copy(
                id = response.id,
                status = response.status,
                referralCode = response.referralCode,
                count = response.referralCount
            ).let {
                // Local fields are kept and server fields overwrite.
                waitlistRepository.waitlistRepository.saveWaitlistUser(it)
            }

            setUiState(uiState.copy(loading = false, status = response.status.toPresentation()))
        }.onFailure {
            setUiState(uiState.copy(loading = false))
        }
    }
}
