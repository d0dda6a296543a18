/*
 * Copies each emitted string setting into the savings message suffix.
 */
package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

/**
 * Flow configuration for savings message suffix.
 */
class SavingsMessageSuffixLoader(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        // Stays suspended until the flow ends, and each later emission replaces the suffix.
        viewModel.subscriptionSettings.settingsPropertiesRepository.getStringSettingM2().collect { suffix ->
            viewModel.uiState = viewModel.uiState.copy(movieOverviewSavingsMessageSuffix = suffix)
        }
    }
}
