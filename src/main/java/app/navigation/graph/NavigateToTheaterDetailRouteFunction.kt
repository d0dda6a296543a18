/*
 * Takes a theater id and navigates to that theater's details route, single-top and without
 * restoring saved state.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.nav.args.Screen

internal class NavigateToTheaterDetailRouteFunction(
    private val navigator: LoggedMainAppState
) : (String) -> Unit {

    override fun invoke(it: String) {
        navigator.navigateToRoute(
            route = Screen.TheaterDetailsScreen.navigateToTheaterDetails(it),
            launchSingleTop = true,
            restoreState = false
        )
    }
}
