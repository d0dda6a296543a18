/*
 * Navigates LoggedMainAppState to the movies route through navigateToRouteWithDefaults, passing
 * inclusive = true.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToLoginRoute(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        LoggedMainAppState.navigateToRouteWithDefaults(
            viewModel,
            Screen.MoviesScreen.route,
            inclusive = true,
        )
    }
}
