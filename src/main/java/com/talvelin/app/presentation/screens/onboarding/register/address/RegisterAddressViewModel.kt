/*
 * Collects the address entered during registration. At creation it starts a waitlist zip-code
 * loader and builds the state list from the AccountEvent values, leaving out "Unknown". Each text
 * field writes its own uiState field; performQuery narrows the state picker. Continue hands the
 * model to ContinueAddressSubmitter in viewModelScope.
 */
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
import app.ui.registeraddress.ContinueAddressSubmitter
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
    val cityRepository: WaitlistUseCase,
    val sessionStore: ErrorReporter
) : ViewModel() {

    var uiState by mutableStateOf(RegisterAddressUIState())

    /**
     * This list is filled once in init and never changed afterwards, so every query filters the
     * full list again.
     */
    lateinit var states: ArrayList<String>
        private set

    init {
        viewModelScope.launch {
            WaitlistUserZipCodeLoader(this@RegisterAddressViewModel).load()
        }
        // The list keeps the declaration order of the enum, converted to strings; only the entry
        // that prints as "Unknown" is dropped.
        states = AccountEvent.values().map { it.toString() }
            .filter { it != "Unknown" }
            .let { ArrayList(it) }
        // The picker starts with every state before any query is typed.
        uiState = uiState.copy(stateList = states)
    }

    fun onAddressOneChange(text: String) { uiState = uiState.copy(addressOne = text) }
    fun onAddressTwoChange(text: String) { uiState = uiState.copy(addressTwo = text) }
    fun onCityChange(text: String) { uiState = uiState.copy(city = text) }
    fun onStateChange(text: String) { uiState = uiState.copy(state = text) }
    fun onPostalCodeChange(text: String) { uiState = uiState.copy(postalCode = text) }

    // Checks the postal code with the waitlist service; the result comes back as an action.
    fun onContinue() {
        viewModelScope.launch { ContinueAddressSubmitter(this@RegisterAddressViewModel).submit() }
    }

    // The picker shows only the states whose name holds the query.
    fun performQuery(query: String) {
        // An empty query matches every name, because contains("") is true, so clearing the search
        // shows the full list again.
        uiState = uiState.copy(stateList = states.filter { it.contains(query, ignoreCase = true) })
    }
}
