/*
 * Resets the shared state, then pops the back stack past the preshow route.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToHomeRoute(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        val routeToNavigate = Screen.PreshowScreen.route
        viewModel.resetState()
        // With inclusive = true the preshow entry is popped too; if no entry matches, nothing is
        // popped.
        viewModel.navController.popBackStack(routeToNavigate, true, false)
    }
}
