/*
 * Copies the check-in use case's nullable flag into whether savings are enabled.
 */
package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel
import kotlinx.coroutines.flow.Flow

class SavingsEnabledConfigurator(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        (viewModel.checkinUseCase.execute() as Flow<Boolean?>).collect { canSave ->
            viewModel.uiState = viewModel.uiState.copy(isSavingsEnabled = canSave == true)
        }
    }
}
