/*
 * Calls navigateBack on LoggedMainAppState; WebScreenContent uses it to dismiss the web view.
 */
package app.navigation.graph

import state.LoggedMainAppState

class OnWebBack(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
