/*
 * Function object that passes each received snackbar message unchanged to the logged-in state's
 * showSnackBar.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.ui.SnackbarMessage

class ForwardEventToViewModel(val viewModel: LoggedMainAppState) : Function1<SnackbarMessage, Unit> {
    override fun invoke(it: SnackbarMessage) {
        this.viewModel.showSnackBar(it)
    }
}
