/*
 * Action that calls resetState and then pops back to the account route, keeping that entry; the
 * success screen's Done button uses it.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToMainRouteAction(
    private val viewModel: LoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = Screen.AccountScreen.route
        viewModel.resetState()
        viewModel.navController.popBackStack(route, false, false)
    }
}
