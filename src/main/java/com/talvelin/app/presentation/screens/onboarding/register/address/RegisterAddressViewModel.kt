package com.talvelin.app.presentation.screens.onboarding.register.address

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import location.StateNames
import app.ui.registeraddress.RegisterAddressUiState
import app.ui.registeraddress.WaitlistUserZipCodeLoader
import app.barcode.ErrorReporter
import app.subscription.PaymentMethodUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import app.subscription.WaitlistUseCase

class RegisterAddressViewModel(
    private val primaryValidator: WaitlistUseCase,
    private val secondaryValidator: WaitlistUseCase,
    private val countryRepository: PaymentMethodUseCase,
    private val stateRepository: UserFlowUseCase,
    private val cityRepository: UserRepositoryDispatcher,
    private val sessionStore: ErrorReporter
) : ViewModel() {

    private val _uiState = mutableStateOf(RegisterAddressUiState())
    val uiState: RegisterAddressUiState
        get() = _uiState.value

    /**
     * Assigned once in init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var states: ArrayList<String>
        private set

    init {
        // viewModelScope dispatches on Main.immediate, so the loader can start running before
        // states is assigned below.
        viewModelScope.launch {
            WaitlistUserZipCodeLoader(this@RegisterAddressViewModel)
        }
        // The "Unknown" entry is dropped so it is never offered as a choice.
        states = StateNames.list()
            .filter { it != "Unknown" }
            .let { ArrayList(it) }
        _uiState.value = _uiState.value.copy(stateList = states)
    }
}
