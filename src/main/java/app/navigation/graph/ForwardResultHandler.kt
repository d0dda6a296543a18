/*
 * Error-message callback for the logged-out flow that passes each message to the navigator's
 * showSnackBarData.
 */
package app.navigation.graph

import app.ui.SnackbarMessage.ErrorMessage
import app.unlogged.UnLoggedMainAppState

class ForwardResultHandler(
    private val navigator: UnLoggedMainAppState
) : Function1<ErrorMessage, Unit> {
    override fun invoke(p1: ErrorMessage) {
        navigator.showSnackBarData(p1)
    }
}
