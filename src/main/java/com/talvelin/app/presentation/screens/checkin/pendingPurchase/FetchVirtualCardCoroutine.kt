/*
 * Fetches the virtual card through the view model's navigator and moves uiState.cardStatus from
 * Loading to Data, holding the card's presentation form, or to Error if fetching throws.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

import com.talvelin.app.presentation.models.account.toPresentation
import com.talvelin.domain.model.user.VirtualCardInfo

class FetchVirtualCardCoroutine(
    private val viewModel: PendingPurchaseViewModel,
) {
    suspend fun invokeSuspend() {
        // Loading stays in cardStatus until the suspending fetch returns or throws.
        viewModel.uiState.value = viewModel.uiState.value
            .copy(cardStatus = PendingPurchaseUIState.CardStatus2.Loading)

        var result: Result<VirtualCardInfo>
        result = runCatching {
            viewModel.navigator.fetchVirtualCard()
        }

        result.onSuccess { card ->
            viewModel.uiState.value = viewModel.uiState.value.copy(
                cardStatus = PendingPurchaseUIState.CardStatus2.Data(
                    card = card.toPresentation()
                )
            )
        }

        // Success and failure exclude each other, so only one of Data or Error is written.
        if (result.exceptionOrNull() != null) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                cardStatus = PendingPurchaseUIState.CardStatus2.Error,

                )
        }
    }
}
