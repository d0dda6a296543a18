/*
 * Calls navigateBack on LoggedMainAppState, the same as OnNavigateBack and OnWebBack.
 */
package app.navigation.graph

import state.LoggedMainAppState

class OnRetryClick(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
