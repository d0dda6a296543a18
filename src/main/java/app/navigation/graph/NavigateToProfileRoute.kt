/*
 * Zero-argument callback that navigates the logged-in state to the address screen's route.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToProfileRoute(val viewModel: LoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        val buf: String = Screen.AddressScreen.route
        this.viewModel.navigateToRoute(buf, false, false)
    }
}
