package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.Flow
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
        (viewModel.settingsFlagUseCase.execute() as Flow<Number>).collect(
            DistanceRangeEmitter(viewModel)
        )
    }

    class DistanceRangeEmitter(
        private val viewModel: TheaterDetailViewModel
    ) : FlowCollector<Number> {

        override suspend fun emit(value: Number) {
            // Any numeric type is accepted and widened to Double. Only the range changes in the
            // copied state.
            viewModel.mutableState.value = viewModel.state.copy(
                theaterDistanceRange = value.toDouble()
            )
        }
    }

}
