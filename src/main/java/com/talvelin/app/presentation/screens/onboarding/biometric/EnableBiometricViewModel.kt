package com.talvelin.app.presentation.screens.onboarding.biometric

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.onboarding.biometric.EnableBiometricUIState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import preferences.Preferences
import app.barcode.ErrorReporter
import usecases.BiometricService

class EnableBiometricViewModel(
    private val biometricService: BiometricService,
    private val preferences: Preferences,
    private val sessionStore: ErrorReporter
) : ViewModel() {
    private val _uiState: MutableState<EnableBiometricUIState> = mutableStateOf(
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
     * something receives it.
     */
    private val events = Channel<EnableBiometricUIState.Event?>()
    val eventsFlow: Flow<EnableBiometricUIState.Event?> = events.receiveAsFlow()
}
