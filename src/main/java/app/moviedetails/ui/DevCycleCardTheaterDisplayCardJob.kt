package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.Flow

class DevCycleCardTheaterDisplayCardJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission replaces cardTheaterDisplayCard, so the
        // latest wins. The use case built with 0 reads this flag; the one built with 2 reads the
        // distance range.
        (viewModel.settingsFlagUseCaseB.execute() as Flow<Boolean?>).collect { enabled ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    cardTheaterDisplayCard = enabled == true
                )
        }
    }
}
