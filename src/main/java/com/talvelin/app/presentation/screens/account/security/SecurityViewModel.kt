/*
 * Keeps the security screen's state in a Compose holder and keeps isBiometricEnabled in step with
 * the repository's biometric flow for the life of the view model. The reset, open-settings and
 * toggle work is handed to coroutine objects that get this view model. Events sent to events reach
 * collectors through eventFlow and also update effect.
 */
package com.talvelin.app.presentation.screens.account.security

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.security.ReservationItemRow
import app.security.ResetEventCoroutine
import app.security.OpenSecuritySettingsCoroutine
import app.security.SecurityScreenUIState
import app.security.ToggleBiometricCoroutine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import androidx.biometric.BiometricManager
import app.subscription.UserFlagUseCase
import app.subscription.UserHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SecurityViewModel(val dranebexControllerService: DranebexControllerService, val securityService: UserHolder, val preferences: BiometricManager, val analytics: UserFlagUseCase, val sessionManager: ErrorReporter) : ViewModel() {
    private val state = mutableStateOf(SecurityScreenUIState())

    fun getState()=state.value

    // The screen reads and replaces the state whole; the toggle coroutine writes it through mutableState.
    var uiState: SecurityScreenUIState
        get() = state.value
        set(value) { state.value = value }
    val mutableState get() = state

    val events = MutableSharedFlow<ReservationItemRow>()
    val eventFlow: SharedFlow<ReservationItemRow> = events.asSharedFlow()

    // The latest event; ChangePlan is the idle one the screen resets to.
    val effect = events.stateIn(viewModelScope, SharingStarted.Eagerly, ReservationItemRow.ChangePlan)

    init {
        viewModelScope.launch {
            // Every value from the flow overwrites isBiometricEnabled, whatever set it before.
            securityService.userRepository.biometricFlow.collect { value ->
                state.value = getState().copy(isBiometricEnabled = value)
            }
        }
    }

    /**
     * The coroutine object itself is the launch block, so this returns the Job without waiting for
     * it.
     */
    fun launchResetEventCoroutine() = viewModelScope.launch(block = ResetEventCoroutine(this))

    /**
     * Runs in the caller's coroutine and suspends it until the object finishes, with
     * viewModelScope passed in.
     */
    suspend fun launchOpenSecuritySettingsCoroutine() = OpenSecuritySettingsCoroutine(this)(viewModelScope)

    // Navigation is the screen's; nothing to keep here.
    fun onChangePassword() {}

    fun onRemoveAccount() {}

    fun toggleBiometricFlag(enabled: Boolean) {
        // Turning it on needs an enrolled biometric; otherwise the dialog offers the system settings.
        if (enabled && preferences.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            uiState = uiState.copy(showNotEnrolledDialog = true)
            return
        }
        viewModelScope.launch(block = ToggleBiometricCoroutine(this, enabled))
    }

    /**
     * Clears the flag set in toggleBiometricFlag once the dialog is dismissed.
     */
    fun hideEnrolBiometricDialog() {
        uiState = uiState.copy(showNotEnrolledDialog = false)
    }
}
