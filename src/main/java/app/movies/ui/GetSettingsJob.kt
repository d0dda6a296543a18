/*
 * Fetches settings once from the subscription use case and stores them on the view model, cast to
 * SettingsProperties.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewModel
import com.talvelin.domain.model.SettingsProperties

internal class GetSettingsJob(
    private val viewModel: MoviesViewModel
) {

    internal suspend fun run() {
        viewModel.settingsProperties = viewModel.subscriptionUseCase.execute() as SettingsProperties
    }

}
