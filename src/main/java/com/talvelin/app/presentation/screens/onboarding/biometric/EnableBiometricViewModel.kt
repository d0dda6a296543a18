package com.talvelin.app.presentation.screens.onboarding.biometric

import androidx.biometric.BiometricManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.onboarding.biometric.EnableBiometricEvent
import app.onboarding.biometric.EnableBiometricUIState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.barcode.ErrorReporter
import app.subscription.UserFlagUseCase

class EnableBiometricViewModel(
    val biometricService: UserFlagUseCase,
    private val preferences: BiometricManager,
    val sessionStore: ErrorReporter
) : ViewModel() {
    // The helper files in app.onboarding.biometric write it, so it is internal, not private.
    internal val _uiState: MutableState<EnableBiometricUIState> = mutableStateOf(
        EnableBiometricUIState()
    )

    /**
     * Read-only view of the Compose state; reading it during composition subscribes to later
     * changes.
     */
    val uiState: EnableBiometricUIState
        get() = _uiState.value
    /**
     * Rendezvous channel: each event reaches only one collector, and a send suspends until
     * something receives it. A null event clears the last one.
     */
    internal val events = Channel<EnableBiometricEvent?>()
    val eventsFlow: Flow<EnableBiometricEvent?> = events.receiveAsFlow()
}
