/*
 * Collects a string flow from the view model's settings use case and writes each emitted string
 * into the seating UI state through a private collector.
 */
package app.seating

import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects the movie overview e-ticket message and updates state. */
class ETicketMessageCollector(private val viewModel: SelectSeatingViewModel) {
    /**
     * Suspends until the flow completes, so the caller stays busy while messages arrive.
     */
    suspend fun collect() =
        (viewModel.settingsStatusUseCase.execute() as Flow<String>).collect(ETicketMessageSink(viewModel))

    private class ETicketMessageSink(private val viewModel: SelectSeatingViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Only the message field changes; copy carries every other field over.
            viewModel.uiState.value = viewModel.uiState.value.copy(movieOverviewETicketMessage = value)
        }
    }
}
