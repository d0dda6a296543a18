/*
 * Sends UnLoggedMainAppState to the welcome route through navigateToRouteWithOptions.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

class NavigateToSignInRoute(private val viewModel: UnLoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRouteWithOptions(
            Screen.WelcomeScreen.route
        )
    }
}
