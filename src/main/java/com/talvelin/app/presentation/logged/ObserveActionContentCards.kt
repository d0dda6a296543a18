/*
 * Suspends while collecting the content-card flow. For each emitted list, only the first unviewed
 * card whose "type" extra is "action" gets an impression logged and is sent as a
 * confirm-reservation effect.
 */
package com.talvelin.app.presentation.logged

import com.braze.models.cards.Card
import kotlinx.coroutines.flow.FlowCollector

suspend fun observeActionContentCards(viewModel: LoggedViewModel) {
    viewModel.brazeControllerService.contentCards.collect(ActionCardCollector(viewModel))
}

private class ActionCardCollector(private val viewModel: LoggedViewModel) : FlowCollector<List<Card>> {
    override suspend fun emit(value: List<Card>) {
        value.firstOrNull { card -> !card.viewed && card.extras["type"] == "action" }
            ?.let { card ->
                card.logImpression()
                viewModel.sendEvent(LoggedEffect.ShowConfirmReservationScreen(card))
            }
    }
}
