/*
 * Opens a movie's detail route. Uri.encode turns an id such as a/b into a%2Fb, so it stays one
 * path segment.
 */
package app.navigation.graph

import android.net.Uri
import state.LoggedMainAppState

class NavigateToMovieDetail(private val viewModel: LoggedMainAppState) : (String) -> Unit {
    override fun invoke(movieId: String) {
        LoggedMainAppState.navigateToRoute(
            viewModel,
            "movie_detail_screen/" + Uri.encode(movieId)
        )
    }
}
