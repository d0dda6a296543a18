/*
 * Message callback for logged-in screens that passes any snackbar message, error or not, to
 * showSnackBar.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

class SelectedReservationHandler(
    private val navigator: LoggedMainAppState,
) : (SnackbarMessage) -> Unit {
    override fun invoke(snackBarMessage: SnackbarMessage) {
        navigator.showSnackBar(snackBarMessage)
    }
}
