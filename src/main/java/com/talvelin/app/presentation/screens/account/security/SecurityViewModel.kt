package com.talvelin.app.presentation.screens.account.security

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.security.SecurityScreenUIState
import androidx.biometric.BiometricManager
import app.subscription.UserFlagUseCase
import app.subscription.UserHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * isBiometricEnabled always mirrors the latest value from loggedInFlow. Collection runs until
 * viewModelScope is cancelled when this ViewModel is cleared.
 */
class SecurityViewModel(val dranebexControllerService: DranebexControllerService, val securityService: UserHolder, val preferences: BiometricManager, val analytics: UserFlagUseCase, val sessionManager: ErrorReporter) : ViewModel() {
    private val state = mutableStateOf(SecurityScreenUIState())

    fun getState()=state.value

    /**
     * With no replay or buffer, values emitted while nothing collects eventFlow are dropped.
     */
    val events = MutableSharedFlow<Boolean>()
    val eventFlow: SharedFlow<Boolean> = events.asSharedFlow()

    init {
        viewModelScope.launch {
            securityService.userRepository.loggedInFlow.collect { value ->
                state.value = getState().copy(isBiometricEnabled = value)
            }
        }
    }
}
