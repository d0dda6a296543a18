/*
 * No-argument callback that navigates the logged-in app state to the credits screen route.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToRouteAction(
    private val navigator: LoggedMainAppState,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateToRoute(Screen.CreditsScreen.route)
    }
}
