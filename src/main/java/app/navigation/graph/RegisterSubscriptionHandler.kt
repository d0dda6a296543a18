/*
 * Error callback for the subscription screen: each error message is handed to the signed-out app
 * state's showSnackBarData.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import app.unlogged.UnLoggedMainAppState

class RegisterSubscriptionHandler(
    private val registerController: UnLoggedMainAppState,
) : (SnackbarMessage.ErrorMessage) -> Unit {
    override fun invoke(errorMessage: SnackbarMessage.ErrorMessage) {
        registerController.showSnackBarData(errorMessage)
    }
}
