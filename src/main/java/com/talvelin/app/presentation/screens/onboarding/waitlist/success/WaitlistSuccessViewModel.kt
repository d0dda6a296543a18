/*
 * Holds the waitlist success screen's view model. Its state lives in a MutableState that code in
 * the same module can write, while getUiState gives readers the current value. Creation launches
 * getUserCoroutine in viewModelScope.
 */
package com.talvelin.app.presentation.screens.onboarding.waitlist.success

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.subscription.WaitlistHolder
import app.waitlist.io.StreamEncoder
import app.waitlist.success.WaitlistSuccessUIState
import app.waitlist.success.getUserCoroutine
import kotlinx.coroutines.launch

class WaitlistSuccessViewModel(
    val waitlistRepository: WaitlistHolder,
    val inviteRepository: WaitlistHolder,
    val leaveWaitlistUseCase: RepositoryUseCase,
    val userRepository: StreamEncoder,
    val analyticsTracker: ErrorReporter,
) : ViewModel() {

    // Internal, so the helper files can write it and its getter stays apart from getUiState().
    internal val uiState: MutableState<WaitlistSuccessUIState> = mutableStateOf(WaitlistSuccessUIState())

    fun getUiState(): WaitlistSuccessUIState = uiState.value

    init {
        // The saved waitlist user is shown first, then refreshed from the server.
        viewModelScope.launch {
            getUserCoroutine()
        }
    }
}
