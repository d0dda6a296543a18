/*
 * Message callback for logged-in screens that shows any snackbar message, not only error messages,
 * via showSnackBar.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

class ReservationSelectionHandler(
    private val navigator: LoggedMainAppState,
) : (SnackbarMessage) -> Unit {
    override fun invoke(snackBarMessage: SnackbarMessage) {
        navigator.showSnackBar(snackBarMessage)
    }
}
