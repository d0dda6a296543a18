package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Separator class for retrieving the theater distance range config variable
 * from DevCycle and storing it in the screen state
 */
class DevCycleDistanceRangeCollector(
    private val viewModel: TheaterDetailViewModel
) {

    suspend fun getDevCycleTheaterDistanceRange(
    ) {
        // Suspends until the config flow completes, and every value it emits replaces the stored
        // distance.
        viewModel.distanceRangeInteractor.execute().collect(
            DistanceRangeEmitter(viewModel)
        )
    }

    class DistanceRangeEmitter(
        private val viewModel: TheaterDetailViewModel
    ) : FlowCollector<Number> {

        override suspend fun emit(value: Number) {
            // Any numeric type is accepted and widened to Double. Only distance changes in the
            // copied state.
            viewModel.loadingActivate.value = viewModel.state.copy(
                distance = value.toDouble()
            )
        }
    }

}
