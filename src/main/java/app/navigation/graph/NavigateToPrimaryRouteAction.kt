/*
 * A no-argument callback that sends the signed-in navigator to the ObvoVikScreen route with
 * default options.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.nav.args.Screen

internal class NavigateToPrimaryRouteAction(
    private val navigator: LoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        navigator.navigateToRoute(
            route = Screen.ObvoVikScreen.route
        )
    }
}
