package app.theaters.ui

import com.talvelin.app.presentation.screens.theaters.TheatersViewModel

suspend fun fetchSettings(viewModel: TheatersViewModel) {
    // Suspends until execute returns, then stores the result on the view model.
    val result = viewModel.dispatcher.execute()
    viewModel.settingsProperties = result
}
