package com.talvelin.app.presentation.screens.onboarding.waitlist.referred

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.referral.ReferredCodeUIState
import app.referral.getWaitlistUser
import app.referral.checkReferralCode as checkReferralCodeJob
import app.subscription.WaitlistHolder
import com.talvelin.app.presentation.models.PWaitlistStatus
import com.talvelin.domain.model.WaitlistUserSaved
import holders.RepositoryHolder
import kotlinx.coroutines.launch
import search.ResultCallback

class ReferredCodeViewModel(
    val waitlistRepository: WaitlistHolder,
    val referralRepository: WaitlistHolder,
    val validator: RepositoryHolder,
    val navigator: ResultCallback,
    savedStateHandle: SavedStateHandle,
    val analyticsTracker: ErrorReporter,
) : ViewModel() {

    /**
     * "true" when the screen was opened from registration; the code is then only checked.
     */
    val referredFrom: String = savedStateHandle.get<String>("from_register") ?: ""

    var waitlistUser: WaitlistUserSaved? = null

    private val state = mutableStateOf(ReferredCodeUIState(fromRegister = referredFrom.toBoolean()))
    val uiState: ReferredCodeUIState
        get() = state.value

    fun setUiState(newState: ReferredCodeUIState) {
        state.value = newState
    }

    init {
        viewModelScope.launch {
            getWaitlistUser()
        }
    }

    fun updateReferralCode(code: String) {
        setUiState(uiState.copy(referralCode = code))
    }

    fun checkReferralCode() {
        // The check clears loading when it ends with an answer, a failure or a status to show.
        setUiState(uiState.copy(loading = true))
        viewModelScope.launch {
            checkReferralCodeJob()
        }
    }

    /**
     * Clears what the screen has handled: the status, the error and the saved flag.
     */
    fun resetStatus() {
        setUiState(uiState.copy(status = PWaitlistStatus.Unknown, error = null, referralCodeSaved = false))
    }
}
