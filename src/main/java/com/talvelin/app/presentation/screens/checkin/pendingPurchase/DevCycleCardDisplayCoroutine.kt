/*
 * Mirrors each Boolean from the view model's expirationSource flow into uiState's
 * cardTheaterDisplayCard; invokeSuspend collects through the nested collector and suspends until
 * that flow completes.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DevCycleCardDisplayCoroutine(
    private val viewModel: PendingPurchaseViewModel,
) {
    suspend fun invokeSuspend() {
        (viewModel.expirationSource.execute() as Flow<Boolean>)
            .collect(DevCycleCardCollector(viewModel))
    }

    class DevCycleCardCollector(
        private val viewModel: PendingPurchaseViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Each emission overwrites the flag, so true followed by false leaves it false.
            viewModel.uiState.value = viewModel.uiState.value
                .copy(cardTheaterDisplayCard = value)
        }
    }
}
