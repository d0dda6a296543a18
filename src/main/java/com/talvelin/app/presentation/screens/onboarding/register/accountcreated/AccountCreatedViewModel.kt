package com.talvelin.app.presentation.screens.onboarding.register.accountcreated

import app.accountcreated.AccountCreatedUiState
import app.accountcreated.GetUserSessionStoredJob
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.barcode.ErrorReporter
import app.subscription.UserWrapper

class AccountCreatedViewModel(
    private val accountRepository: UserWrapper,
    private val sessionStore: ErrorReporter
    ) : ViewModel() {
    /**
     * Private so only this ViewModel writes state; screens read it through uiState.
     */
    private val _uiState = mutableStateOf(AccountCreatedUiState())
    val uiState: AccountCreatedUiState
        get() = _uiState.value

    init {
       // Tied to viewModelScope, so this launch ends when the ViewModel is cleared.
       viewModelScope.launch {
           GetUserSessionStoredJob(this@AccountCreatedViewModel)
       }
    }
}
