/*
 * Logged-out action, visible only inside its module, that opens the terms-and-conditions route
 * through navigateToRouteWithOptions.
 */
package app.navigation.graph

import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

internal class NavigateToPrimaryRouteAction2(
    private val navigator: UnLoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = Screen.TermsConditionsScreen.route
        navigator.navigateToRouteWithOptions(route)
    }
}
