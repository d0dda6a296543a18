/*
 * Snackbar callback that passes any SnackbarMessage, of any subtype, straight to the logged
 * state's showSnackBar.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

class ForwardSelectionHandler(
    private val viewModel: LoggedMainAppState
) : Function1<SnackbarMessage, Unit> {
    override fun invoke(message: SnackbarMessage) {
        viewModel.showSnackBar(message)
    }
}
