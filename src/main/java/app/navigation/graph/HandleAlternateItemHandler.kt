/*
 * Success-message callback that passes the message to the logged state's showSnackBar, which also
 * receives errors.
 */
package app.navigation.graph

import app.ui.SnackbarMessage.SuccessMessage
import state.LoggedMainAppState

class HandleAlternateItemHandler(
    private val viewModel: LoggedMainAppState
) : Function1<SuccessMessage, Unit> {
    override fun invoke(p1: SuccessMessage) {
        viewModel.showSnackBar(p1)
    }
}
