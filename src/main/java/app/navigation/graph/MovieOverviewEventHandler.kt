/*
 * A function object passed where the overview expects a message callback; each message goes
 * straight to the signed-in state's snackbar.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

/**
 * Shows the movie overview's messages on the shared snackbar.
 */
class MovieOverviewEventHandler(private val viewModel: LoggedMainAppState) : (SnackbarMessage) -> Unit {
    override fun invoke(message: SnackbarMessage) {
        viewModel.showSnackBar(message)
    }
}
