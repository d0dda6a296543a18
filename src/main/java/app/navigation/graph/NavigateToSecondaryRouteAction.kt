/*
 * Navigates the signed-in state to the secondary screen as single-top, so an existing top copy is
 * reused, without restoring saved state.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.nav.args.Screen

internal class NavigateToSecondaryRouteAction(
    private val navigator: LoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        navigator.navigateToRoute(
            route = Screen.SecondaryScreen.route,
            launchSingleTop = true,
            restoreState = false
        )
    }
}
