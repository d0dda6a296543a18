/*
 * Navigates LoggedMainAppState to the change-password success route through navigateToRoute.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToSettingsRoute(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRoute(Screen.ChangePasswordSuccessScreen.route)
    }
}
