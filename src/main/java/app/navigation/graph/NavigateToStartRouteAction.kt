package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

/**
 * Action that navigates to the movies route, passing true as navigateToRoute's only explicit flag.
 */
class NavigateToStartRouteAction(
    private val viewModel: LoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = Screen.MoviesScreen.route
        viewModel.navigateToRoute(route, true)
    }
}
