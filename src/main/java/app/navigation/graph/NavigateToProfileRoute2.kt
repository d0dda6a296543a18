/*
 * Navigates LoggedMainAppState to the cancel-subscription route through its own navigateToRoute.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToProfileRoute2(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRoute(Screen.CancelSubscriptionScreen.route)
    }
}
