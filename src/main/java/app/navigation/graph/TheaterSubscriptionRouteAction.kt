/*
 * Navigates to theater subscription selection with the id placed as is; "t1" gives
 * "theater_select_subscription/?theaterId=t1".
 */
package app.navigation.graph

import state.LoggedMainAppState

class TheaterSubscriptionRouteAction(
    private val navigator: LoggedMainAppState,
) : (String) -> Unit {
    override fun invoke(theaterId: String) {
        LoggedMainAppState.navigateToRoute(navigator, "theater_select_subscription/?theaterId=$theaterId")
    }
}
