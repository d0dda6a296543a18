/*
 * Error-message callback, visible only inside its module, that the movies route uses to show
 * errors through showSnackBar.
 */
package app.navigation.graph

import app.ui.SnackbarMessage.ErrorMessage
import state.LoggedMainAppState

internal class ResultSelectionHandler(
    private val viewModel: LoggedMainAppState
) : Function1<ErrorMessage, Unit> {
    override fun invoke(message: ErrorMessage) {
        viewModel.showSnackBar(message)
    }
}
