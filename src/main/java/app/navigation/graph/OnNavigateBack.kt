/*
 * Calls navigateBack on LoggedMainAppState; it serves as the media ad screen's dismiss action.
 */
package app.navigation.graph

import state.LoggedMainAppState

class OnNavigateBack(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
