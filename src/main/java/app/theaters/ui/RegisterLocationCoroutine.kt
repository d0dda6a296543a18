package app.theaters.ui

import com.talvelin.app.presentation.screens.theaters.TheatersViewModel

suspend fun registerLocation(viewModel: TheatersViewModel) {
    // Suspends while updates keeps emitting. Only true values trigger refresh, which gets the
    // location and then the theaters.
    viewModel.updateLocationController.locationUpdates.collect {
        if (it) {
            viewModel.refresh()
        }
    }
}
