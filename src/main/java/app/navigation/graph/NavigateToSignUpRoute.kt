/*
 * Sends UnLoggedMainAppState to the limited-seatings route through navigateToRouteWithOptions; the
 * registration form calls it when the postal code is disabled.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

class NavigateToSignUpRoute(private val viewModel: UnLoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRouteWithOptions(
            Screen.LimitedSeatingsScreen.route
        )
    }
}
