/*
 * A function object that opens any route string it receives, using the companion helper's default
 * options.
 */
package app.navigation.graph

import state.LoggedMainAppState

/**
 * Opens the route the movie overview asks for: the pending purchase or the ticket.
 */
class MovieOverviewNavigateAction(private val viewModel: LoggedMainAppState) : (String) -> Unit {
    override fun invoke(route: String) {
        LoggedMainAppState.navigateToRoute(viewModel, route)
    }
}
