/*
 * Error-message callback that shows the message through the logged state's showSnackBar; the
 * cancel-subscription route uses it.
 */
package app.navigation.graph

import app.ui.SnackbarMessage.ErrorMessage
import state.LoggedMainAppState

class HandleItemSelectionHandler(
    private val viewModel: LoggedMainAppState
) : Function1<ErrorMessage, Unit> {
    override fun invoke(message: ErrorMessage) {
        viewModel.showSnackBar(message)
    }
}
