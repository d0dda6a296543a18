/*
 * Logged-out action that sends the navigator to the subscription-selection route through
 * navigateToRouteWithOptions.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

class NavigateToConstantRouteAction(
    private val navigator: UnLoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = Screen.SelectSubscriptionScreen.route
        navigator.navigateToRouteWithOptions(route)
    }
}
