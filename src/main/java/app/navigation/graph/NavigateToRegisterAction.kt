/*
 * No-argument callback that sends the signed-out app state to the welcome screen route via
 * navigateToRouteSimple.
 */
package app.navigation.graph

import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

class NavigateToRegisterAction(
    private val registerController: UnLoggedMainAppState,
) : () -> Unit {
    override fun invoke() {
        registerController.navigateToRouteSimple(Screen.WelcomeScreen.route)
    }
}
