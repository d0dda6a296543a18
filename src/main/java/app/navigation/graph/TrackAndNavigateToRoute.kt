/*
 * Sends the logged-out state to the waitlist invited screen through navigateToRouteWithOptions,
 * with null options.
 */
package app.navigation.graph

import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

class TrackAndNavigateToRoute(val presenter: UnLoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        val buf: String = Screen.WaitlistInvitedScreen.route
        this.presenter.navigateToRouteWithOptions(buf, null)
    }
}
