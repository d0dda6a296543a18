/*
 * Exposes the account-created screen state, and on creation starts a job in viewModelScope that is
 * handed this model, so it can use the account repository and write uiState.
 */
package com.talvelin.app.presentation.screens.onboarding.register.accountcreated

import app.accountcreated.AccountCreatedUIState
import app.accountcreated.GetUserSessionStoredJob
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.barcode.ErrorReporter
import app.subscription.UserFlowUseCase

class AccountCreatedViewModel(
    val accountRepository: UserFlowUseCase,
    val sessionStore: ErrorReporter
    ) : ViewModel() {
    /**
     * The session job and the screen both write it through value.
     */
    val uiState = mutableStateOf(AccountCreatedUIState())

    init {
       // This runs once per model instance, and it is cancelled if the model is cleared before the
       // job ends.
       viewModelScope.launch {
           GetUserSessionStoredJob(this@AccountCreatedViewModel).run()
       }
    }
}
