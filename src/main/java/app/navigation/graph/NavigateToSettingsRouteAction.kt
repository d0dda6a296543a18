/*
 * A no-argument callback that navigates the signed-in state to the my card screen's route.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.nav.args.Screen

internal class NavigateToSettingsRouteAction(
    private val navigator: LoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        navigator.navigateToRoute(
            route = Screen.MyCardScreen.route
        )
    }
}
