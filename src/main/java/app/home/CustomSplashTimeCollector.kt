/*
 * Takes paired splash timings and passes them to the view model as a SplashTimesUpdate reducer.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class CustomSplashTimeCollector(
    private val viewModel: MainViewModel
) : FlowCollector<Pair<Int, Int>> {
    /**
     * The first value is the visibility time and the second is the skip-button delay.
     */
    override suspend fun emit(value: Pair<Int, Int>) {
        viewModel.updateState(
            SplashTimesUpdate(value.first, value.second)
        )
    }

}
