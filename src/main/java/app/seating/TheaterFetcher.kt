package app.seating

import app.repository.TheaterRepository
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel

/** Fetches the selected theater and updates state; failures are ignored. */
class TheaterFetcher(private val viewModel: SelectSeatingViewModel, private val theaterId: String) {
    suspend fun fetch() {
        runCatching {
            // The cast runs inside runCatching, so a source that is not a TheaterRepository counts
            // as a failure and leaves theater unchanged.
            val repository = viewModel.contextFactory.source as TheaterRepository
            // A theater missing from the local store comes back null and fails here too
            repository.getTheater(theaterId).toPresentation()
        }.onSuccess { th ->
            viewModel.uiState.value = viewModel.uiState.value.copy(theater = th)
        }
    }
}
