package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.combine

class NoShowtimeInYourAreaJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Title and message come from two separate flows and are shown together; the holders only
        // carry the settings repository, so the settings are read from it.
        val dark =
            viewModel.settingsPropertiesHolderC.settingsPropertiesRepository.getStringSettingL()
                .combine(
                    viewModel.settingsPropertiesHolderD.settingsPropertiesRepository.getStringSettingK()
                ) { noShowtimeTitle, noShowtimeMessage ->
                    noShowtimeTitle to noShowtimeMessage
                }

        // Nothing is written until both flows have emitted once; after that, a new value from
        // either re-emits the pair with the other's latest.
        dark.collect { noData ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    noShowtimesTitle = noData.first,
                    noShowtimesMessage = noData.second
                )
        }

    }
}
