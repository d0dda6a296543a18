/*
 * No-argument callback that reports a snackbar dismissal to the signed-out app state.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState

class InvokeCallbackAction(
    private val registerController: UnLoggedMainAppState,
) : () -> Unit {
    override fun invoke() {
        registerController.onSnackBarDismissed()
    }
}
