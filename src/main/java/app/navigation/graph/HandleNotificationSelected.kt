/*
 * Shows the given error message in the snackbar of LoggedMainAppState; OnNotificationClick does
 * the same.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

class HandleNotificationSelected(private val viewModel: LoggedMainAppState) : (SnackbarMessage.ErrorMessage) -> Unit {
    override fun invoke(it: SnackbarMessage.ErrorMessage) {
        viewModel.showSnackBar(it)
    }
}
