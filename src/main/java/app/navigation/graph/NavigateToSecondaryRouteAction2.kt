package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

/**
 * Action, visible only inside its module, that navigates to the account route using
 * navigateToRoute's default options.
 */
internal class NavigateToSecondaryRouteAction2(
    private val viewModel: LoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = Screen.AccountScreen.route
        viewModel.navigateToRoute(route)
    }
}
