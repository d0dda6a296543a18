/*
 * Navigates the shared app state to the theater current-location map route; it holds no other
 * logic.
 */
package com.talvelin.app.presentation.logged

import app.nav.args.Screen
import app.navigation.graph.navigateToRoute
import state.LoggedMainAppState

class NavigateToDestination(val mainAppState: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        mainAppState.navigateToRoute(Screen.TheaterCurrentLocationMapScreen.route)
    }
}
