/*
 * Holds the limited-seatings view model. Its Compose state starts as a default
 * LimitedSeatingsUIState and is read through currentState. Creation launches waitlistEnabled in
 * viewModelScope.
 */
package com.talvelin.app.presentation.screens.onboarding.waitlist.limitedseatings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.solralin.LimitedSeatingsUIState
import app.solralin.waitlistEnabled
import app.subscription.SettingsLoader
import kotlinx.coroutines.launch

class LimitedSeatingViewModel(
    val leaveWaitlistUseCase: RepositoryUseCase,
    val seatRepository: SettingsLoader,
    val analyticsTracker: ErrorReporter,
) : ViewModel() {

    val uiState = mutableStateOf(LimitedSeatingsUIState())

    /**
     * Returns the state's value at the moment of the call, not a live view.
     */
    fun currentState() = uiState.value

    init {
        // The waitlist flag picks which messages the screen shows.
        viewModelScope.launch {
            waitlistEnabled()
        }
    }
}
