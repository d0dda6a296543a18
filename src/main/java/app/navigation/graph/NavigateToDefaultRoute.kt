/*
 * Navigates LoggedMainAppState to the account route through its own navigateToRoute.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToDefaultRoute(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRoute(Screen.AccountScreen.route)
    }
}
