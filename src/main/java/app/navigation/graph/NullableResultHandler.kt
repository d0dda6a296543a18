/*
 * Snackbar callback that takes a nullable message, drops null and shows any other message through
 * the logged state.
 */
package app.navigation.graph

import app.ui.SnackbarMessage
import state.LoggedMainAppState

class NullableResultHandler(
    private val viewModel: LoggedMainAppState
) : Function1<SnackbarMessage?, Unit> {
    override fun invoke(snackbar: SnackbarMessage?) {
        if (snackbar != null) {
            viewModel.showSnackBar(snackbar)
        }
    }
}
