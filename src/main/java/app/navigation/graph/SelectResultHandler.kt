/*
 * Accepts only error messages and shows each one through the signed-in navigator's showSnackBar.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.ui.SnackbarMessage

internal class SelectResultHandler(
    private val navigator: LoggedMainAppState
) : (SnackbarMessage.ErrorMessage) -> Unit {

    override fun invoke(it: SnackbarMessage.ErrorMessage) {
        navigator.showSnackBar(it)
    }
}
