/*
 * Passes each snackbar message straight to the signed-in navigator's showSnackBar.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.ui.SnackbarMessage

internal class SelectItemNavigationHandler(
    private val navigator: LoggedMainAppState
) : (SnackbarMessage) -> Unit {

    override fun invoke(message: SnackbarMessage) {
        navigator.showSnackBar(message)
    }
}
