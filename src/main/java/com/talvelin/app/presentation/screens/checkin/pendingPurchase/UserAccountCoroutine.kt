/*
 * Loads the user's account from theaterSource, records in uiState whether its active card is
 * virtual, and only in that case starts a separate virtual-card fetch.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UserAccountCoroutine(
    private val viewModel: PendingPurchaseViewModel,
) {
    suspend fun invokeSuspend() {
        val result = runCatching { viewModel.theaterSource.invoke() }

        result.getOrNull()?.let { account ->
                viewModel.uiState.value =
                    viewModel.uiState.value.copy(isActiveCardVirtual = account.isActiveCardVirtual)

                if (account.isActiveCardVirtual) {
                    // Launched in viewModelScope rather than awaited, so this method returns
                    // without waiting for the card.
                    viewModel.viewModelScope.launch { FetchVirtualCardCoroutine(viewModel).invokeSuspend() }
                }
            }

        if (result.exceptionOrNull() != null) {
            viewModel.uiState.value = viewModel.uiState.value
                .copy(cardStatus = PendingPurchaseUIState.CardStatus2.Error)
        }
    }
}
