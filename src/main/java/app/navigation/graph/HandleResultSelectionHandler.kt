/*
 * Snackbar callback for any message type that forwards it to the logged state's showSnackBar
 * without filtering.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

class HandleResultSelectionHandler(
    private val viewModel: LoggedMainAppState
) : Function1<SnackbarMessage, Unit> {
    override fun invoke(p1: SnackbarMessage) {
        viewModel.showSnackBar(p1)
    }
}
