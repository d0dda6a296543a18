/*
 * Passes each error message unchanged to showSnackBarData on the signed-out state holder. It keeps
 * no state of its own.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import app.unlogged.UnLoggedMainAppState

/**
 * Shows a failed postal-code check through the signed-out snackbar.
 */
internal class WaitlistErrorSender(
    private val viewModel: UnLoggedMainAppState
) : (SnackbarMessage.ErrorMessage) -> Unit {
    override fun invoke(message: SnackbarMessage.ErrorMessage) {
        viewModel.showSnackBarData(message)
    }
}
