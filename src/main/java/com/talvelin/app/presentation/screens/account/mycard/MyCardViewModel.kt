package com.talvelin.app.presentation.screens.account.mycard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.card.CardRepository
import app.presentation.mycard.FetchVirtualCardCoroutine
import app.presentation.mycard.MyCardUiState
import kotlinx.coroutines.launch

class MyCardViewModel(
    val userRepository: ErrorReporter,
    val cardRepository: CardRepository
) : ViewModel() {

    val uiState = mutableStateOf(MyCardUiState())

    init {
        // The card is fetched once per ViewModel instance. The coroutine receives this ViewModel
        // so it can update uiState.
        viewModelScope.launch(block = FetchVirtualCardCoroutine(this))
    }
}
