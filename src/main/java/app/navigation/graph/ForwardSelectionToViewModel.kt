/*
 * Accepts only error snackbar messages and hands each one unchanged to the logged-in state's
 * showSnackBar.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.ui.SnackbarMessage

public class ForwardSelectionToViewModel(val viewModel: LoggedMainAppState) : Function1<SnackbarMessage.ErrorMessage, Unit> {
    override fun invoke(it: SnackbarMessage.ErrorMessage) {
        this.viewModel.showSnackBar(it)
    }
}
