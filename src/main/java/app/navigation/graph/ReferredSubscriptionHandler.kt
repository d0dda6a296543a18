/*
 * Error callback for signed-out screens: each error message is passed to the app state's
 * showSnackBarData.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import app.unlogged.UnLoggedMainAppState

class ReferredSubscriptionHandler(
    private val registerController: UnLoggedMainAppState,
) : (SnackbarMessage.ErrorMessage) -> Unit {
    override fun invoke(errorMessage: SnackbarMessage.ErrorMessage) {
        registerController.showSnackBarData(errorMessage)
    }
}
