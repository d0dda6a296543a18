/*
 * Sends the signed-out flow to the welcome screen's route through navigateToRouteSimple, with no
 * extra options.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

internal class NavigateToRouteAction4(
    private val viewModel: UnLoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToRouteSimple(
            route = Screen.WelcomeScreen.route
        )
    }
}
