/*
 * Forwards each snackbar message it receives to showSnackBarData on the signed-out state, once per
 * call.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.ui.SnackbarMessage

internal class SelectItemHandler(
    private val viewModel: UnLoggedMainAppState
) : (SnackbarMessage) -> Unit {

    override fun invoke(message: SnackbarMessage) {
        viewModel.showSnackBarData(message)
    }
}
