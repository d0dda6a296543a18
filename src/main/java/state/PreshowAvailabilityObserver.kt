/*
 * Collects the preshow-availability flag from the config repository and hands each emitted value
 * to the view model as a PreshowEnabledUpdate reducer.
 */
package state

import com.talvelin.app.presentation.logged.LoggedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreshowAvailabilityObserver(private val viewModel: LoggedViewModel) {

    /**
     * execute() must return a Flow of Booleans for this cast to hold; observe suspends until that
     * flow completes.
     */
    suspend fun observe() = (viewModel.configRepository.execute() as Flow<Boolean>).collect(
        PreshowAvailabilityCollector(viewModel)
    )

    private class PreshowAvailabilityCollector(private val viewModel: LoggedViewModel) :
            FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            updatePreshowState(value)
        }

        private fun updatePreshowState(value: Boolean) =
                PreshowEnabledUpdate(value).also {
                    viewModel.updateState(it)
                }
    }
}
