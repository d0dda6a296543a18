/*
 * Passes each success snackbar message unchanged to the logged-out state's showSnackBarData.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import app.unlogged.UnLoggedMainAppState

class WaitlistEventForwarder(val presenter: UnLoggedMainAppState) : Function1<SnackbarMessage.SuccessMessage, Unit> {
    override fun invoke(it: SnackbarMessage.SuccessMessage) {
        this.presenter.showSnackBarData(it)
    }
}
