/*
 * Error-message callback, used by the locations route, that forwards each message to the logged
 * state's showSnackBar.
 */
package app.navigation.graph

import app.ui.SnackbarMessage.ErrorMessage
import state.LoggedMainAppState

class HandleSelectionResultHandler(
    private val viewModel: LoggedMainAppState
) : Function1<ErrorMessage, Unit> {
    override fun invoke(message: ErrorMessage) {
        viewModel.showSnackBar(message)
    }
}
