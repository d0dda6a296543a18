/*
 * Opens a movie's detail route for the given id, asking for single-top so the top copy is reused
 * rather than duplicated, and without restoring saved state.
 */
package app.navigation.graph

import state.LoggedMainAppState
import app.nav.args.Screen

internal class NavigateToMovieDetailRouteFunction(
    private val navigator: LoggedMainAppState
) : (String) -> Unit {

    override fun invoke(movieId: String) {
        navigator.navigateToRoute(
            route = Screen.MovieDetailScreen.movieDetailRoute(movieId),
            launchSingleTop = true,
            restoreState = false
        )
    }
}
