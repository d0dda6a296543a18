/*
 * Zero-argument callback that only asks the logged-out state to dismiss its snackbar.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState

class InvokeSkipCallback(val presenter: UnLoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        this.presenter.onSnackBarDismissed()
    }
}
