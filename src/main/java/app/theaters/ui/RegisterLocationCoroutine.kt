package app.theaters.ui

import com.talvelin.app.presentation.screens.theaters.TheatersViewModel

suspend fun registerLocation(viewModel: TheatersViewModel) {
    // Suspends while updates keeps emitting. Only true values trigger getLocation.
    viewModel.updateLocationController.updates.collect {
        if (it) {
            viewModel.getLocation()
        }
    }
}
