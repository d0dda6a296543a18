/*
 * Logged-out action that navigates to the limited-seatings route through the navigator's
 * navigateToRouteWithOptions.
 */
package app.navigation.graph

import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

class NavigateToOnboardingRouteAction(
    private val navigator: UnLoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = Screen.LimitedSeatingsScreen.route
        navigator.navigateToRouteWithOptions(route)
    }
}
