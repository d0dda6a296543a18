/*
 * Resets the signed-in state, then pops back to the account screen, keeping it on top and
 * discarding the saved state of popped entries.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.nav.args.Screen

internal class NavigateToRouteStateAction(
    private val navigator: LoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        navigator.reset()
        navigator.navController.popBackStack(
            route = Screen.AccountScreen.route,
            inclusive = false,
            saveState = false
        )
    }
}
