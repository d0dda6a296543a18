/*
 * Copies each string from the purchase use case into the screen's card message.
 */
package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel
import kotlinx.coroutines.flow.Flow

class CardMessageConfigurator(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        (viewModel.purchaseUseCase.execute() as Flow<String>).collect { message ->
            viewModel.uiState = viewModel.uiState.copy(movieOverviewCardMessage = message)
        }
    }
}
