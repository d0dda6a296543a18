/*
 * No-argument callback that navigates the logged-in app state to the account screen's route.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToAddressAction(
    private val navigator: LoggedMainAppState,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateToRoute(Screen.AccountScreen.route)
    }
}
