package com.talvelin.app.presentation.screens.onboarding.register.address

import account.AccountEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.registeraddress.RegisterAddressUIState
import app.ui.registeraddress.WaitlistUserZipCodeLoader
import app.barcode.ErrorReporter
import app.subscription.PaymentMethodUseCase
import app.subscription.UserWrapper
import app.subscription.WaitlistHolder
import app.subscription.WaitlistUseCase

class RegisterAddressViewModel(
    val primaryValidator: WaitlistHolder,
    private val secondaryValidator: WaitlistHolder,
    private val countryRepository: PaymentMethodUseCase,
    private val stateRepository: UserWrapper,
    private val cityRepository: WaitlistUseCase,
    val sessionStore: ErrorReporter
) : ViewModel() {

    var uiState by mutableStateOf(RegisterAddressUIState())

    /**
     * Assigned once in init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var states: ArrayList<String>
        private set

    init {
        // viewModelScope dispatches on Main.immediate, so the loader can start running before
        // states is assigned below.
        viewModelScope.launch {
            WaitlistUserZipCodeLoader(this@RegisterAddressViewModel).load()
        }
        // The "Unknown" entry is dropped so it is never offered as a choice.
        states = AccountEvent.values().map { it.toString() }
            .filter { it != "Unknown" }
            .let { ArrayList(it) }
        uiState = uiState.copy(stateList = states)
    }
}
