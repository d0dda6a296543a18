/*
 * Same forwarding as SelectItemNavigationHandler: every message goes to the navigator's
 * showSnackBar.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.ui.SnackbarMessage

internal class SelectItemNavigationHandlerAlt(
    private val navigator: LoggedMainAppState
) : (SnackbarMessage) -> Unit {

    override fun invoke(message: SnackbarMessage) {
        navigator.showSnackBar(message)
    }
}
