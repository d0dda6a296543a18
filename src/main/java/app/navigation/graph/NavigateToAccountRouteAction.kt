/*
 * Back action that calls resetState and then pops the back stack to the account route, keeping the
 * account entry because inclusive is false.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToAccountRouteAction(
    private val viewModel: LoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = Screen.AccountScreen.route
        viewModel.resetState()
        viewModel.navController.popBackStack(route, false, false)
    }
}
