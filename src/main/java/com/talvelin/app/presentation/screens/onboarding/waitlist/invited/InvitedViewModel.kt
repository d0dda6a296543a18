/*
 * Holds the invited screen's view model. Its Compose state starts as a default InvitedUIState.
 * Creating the view model launches fetchWaitlistUser in viewModelScope, so that work is cancelled
 * if the view model is cleared first.
 */
package com.talvelin.app.presentation.screens.onboarding.waitlist.invited

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.invited.ui.InvitedUIState
import app.invited.ui.fetchWaitlistUser
import app.subscription.WaitlistHolder
import kotlinx.coroutines.launch

class InvitedViewModel(
    val inviteRepository: WaitlistHolder,
    val leaveWaitlistUseCase: RepositoryUseCase,
    val analyticsTracker: ErrorReporter,
) : ViewModel() {

    var uiState by mutableStateOf(InvitedUIState())

    init {
        // The saved waitlist user fills the invitation.
        viewModelScope.launch {
            fetchWaitlistUser()
        }
    }
}
