/*
 * Action that navigates the logged state to the movies route, passing true and then false as
 * navigateToRoute's two flags.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToRouteWithPopAction(
    private val viewModel: LoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = Screen.MoviesScreen.route
        viewModel.navigateToRoute(route, true, false)
    }
}
