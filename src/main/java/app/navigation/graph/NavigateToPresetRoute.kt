/*
 * Zero-argument callback that navigates the logged-in state to the personal information screen's
 * route.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToPresetRoute(val viewModel: LoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        val buf: String = Screen.PersonalInformationScreen.route
        this.viewModel.navigateToRoute(buf, false, false)
    }
}
