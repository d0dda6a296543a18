/*
 * Error callback for logged-in screens: each error message it receives is handed to the app
 * state's showSnackBar.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

class AddressSelectionHandler(
    private val navigator: LoggedMainAppState,
) : (SnackbarMessage.ErrorMessage) -> Unit {
    override fun invoke(errorMessage: SnackbarMessage.ErrorMessage) {
        navigator.showSnackBar(snackBarMessage = errorMessage)
    }
}
