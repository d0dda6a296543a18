/*
 * A no-argument callback that navigates the signed-in state to the security screen's route with
 * default options.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.nav.args.Screen

internal class NavigateToHelpRouteAction(
    private val navigator: LoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        navigator.navigateToRoute(
            route = Screen.SecurityScreen.route
        )
    }
}
