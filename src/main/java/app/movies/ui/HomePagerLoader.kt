/*
 * Reads one settings flow from the view model's coupons use case, choosing the string or integer
 * source by its kind, and writes each emitted value into the movies state as the pager scroll
 * interval. run suspends until that flow completes.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class HomePagerLoader(private val viewModel: MoviesViewModel) {

    suspend fun run() {
        viewModel.couponsUseCase.let {
            when (it.kind) {
                0 -> it.settingsPropertiesRepository.getStringSettingS2()
                else -> it.settingsPropertiesRepository.getIntegerSettingJ()
            }
        }.collect(HomePagerCollector(viewModel))
    }

    private class HomePagerCollector(private val viewModel: MoviesViewModel) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Number.toInt truncates, so an emitted 2.7 becomes an interval of 2.
            viewModel.updateState(SpotIndexUpdate((value as Number).toInt()))
        }
    }
}
