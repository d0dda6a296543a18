/*
 * Counts the content cards not yet viewed and publishes that count to the view model as the
 * notifications number.
 */
package state

import com.braze.models.cards.Card
import com.talvelin.app.presentation.logged.LoggedViewModel
import kotlinx.coroutines.flow.FlowCollector

class UnviewedCardsObserver(private val viewModel: LoggedViewModel) {

    suspend fun observe() =
            viewModel.brazeControllerService.contentCards.collect(
                    UnviewedCardsCollector(viewModel)
            )

    private class UnviewedCardsCollector(private val viewModel: LoggedViewModel) : FlowCollector<List<Card>> {

        override suspend fun emit(value: List<Card>) {
            updateNotificationsCount(value)
        }

        // Three cards with one viewed give NotificationsCountUpdate(2); an empty list gives 0.
        private fun updateNotificationsCount(value: List<Card>) =
                NotificationsCountUpdate(value.count { it.viewed.not() }).also {
                    viewModel.updateState(it)
                }
    }
}
