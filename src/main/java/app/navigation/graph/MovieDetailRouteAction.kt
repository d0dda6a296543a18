/*
 * Navigates to the movie detail route for a chosen movie, going through
 * navigateToRouteWithDefaults on the app state.
 */
package app.navigation.graph

import android.net.Uri
import app.nav.args.Screen
import com.talvelin.app.presentation.models.PMovieDetails
import state.LoggedMainAppState

class MovieDetailRouteAction(
    private val navigator: LoggedMainAppState,
) : (PMovieDetails) -> Unit {
    override fun invoke(pMovieDetails: PMovieDetails) {
        val movieId = pMovieDetails.movieInfo.id
        // Encoding keeps a '/' or '?' in the id from splitting the route; "a/b" becomes "a%2Fb".
        val encoded = Uri.encode(movieId)
        val destination = Screen.MovieDetailScreen.route.replace("{movie}", encoded)
        LoggedMainAppState.navigateToRouteWithDefaults(navigator, destination)
    }
}
