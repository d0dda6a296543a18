/*
 * Pairs the no-showtime title flow with a string setting flow and writes each pair into state
 * through NoShowtimeInAreaEmitter.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class NoShowtimeInAreaCollector(
    private val viewModel: MovieDetailViewModel,
) {
    suspend fun collectNoShowtimes() {
        // combine emits nothing until both flows have produced a value. After that, each new value
        // is paired with the latest value of the other flow.
        combine(
            viewModel.noShowtimeTitleUseCase.execute() as Flow<String>,
            viewModel.accountRepository.settingsPropertiesRepository.getStringSettingR2(),
            NoShowtimeInAreaPairFactory,
        ).collect(NoShowtimeInAreaEmitter(viewModel))
    }
}
