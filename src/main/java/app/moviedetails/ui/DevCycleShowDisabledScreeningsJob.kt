package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.Flow

class DevCycleShowDisabledScreeningsJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission replaces showDisabledScreenings, so the
        // latest wins.
        (viewModel.settingsRefreshUseCase.execute() as Flow<Boolean?>).collect { shouldShow ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    showDisabledScreenings = shouldShow == true
                )
        }
    }
}
