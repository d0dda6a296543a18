/*
 * No-argument callback that navigates the logged-in app state to the reservation screen route.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToRouteAction2(
    private val navigator: LoggedMainAppState,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateToRoute(Screen.ReservationScreen.route)
    }
}
