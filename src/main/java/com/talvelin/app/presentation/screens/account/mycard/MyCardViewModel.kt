/*
 * Holds the card screen's Compose state. On construction it launches fetchVirtualCard in
 * viewModelScope and passes this view model to it, so the fetch starts once per instance.
 */
package com.talvelin.app.presentation.screens.account.mycard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.presentation.mycard.MyCardUIState
import app.presentation.mycard.fetchVirtualCard
import card.CardGateway
import kotlinx.coroutines.launch

class MyCardViewModel(
    val userRepository: ErrorReporter,
    val cardRepository: CardGateway
) : ViewModel() {

    val uiState = mutableStateOf(MyCardUIState())

    init {
        viewModelScope.launch { fetchVirtualCard(this@MyCardViewModel) }
    }
}
