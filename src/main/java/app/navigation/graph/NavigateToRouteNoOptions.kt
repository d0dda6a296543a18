/*
 * Sends the logged-out state to the welcome screen through navigateToRouteSimple, which takes only
 * the route.
 */
package app.navigation.graph

import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

class NavigateToRouteNoOptions(val presenter: UnLoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        val buf: String = Screen.WelcomeScreen.route
        this.presenter.navigateToRouteSimple(buf)
    }
}
