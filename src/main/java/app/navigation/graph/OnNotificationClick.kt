/*
 * Shows the given error message in the snackbar; it serves as the change-password screen's error
 * callback.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

class OnNotificationClick(private val viewModel: LoggedMainAppState) : (SnackbarMessage.ErrorMessage) -> Unit {
    override fun invoke(it: SnackbarMessage.ErrorMessage) {
        viewModel.showSnackBar(it)
    }
}
