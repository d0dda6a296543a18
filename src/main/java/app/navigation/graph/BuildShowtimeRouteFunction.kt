/*
 * Turns a six-argument showtime pick into navigation to the movie overview route, serializing the
 * showtime and screening to JSON on the way.
 */
package app.navigation.graph

import android.net.Uri
import state.LoggedMainAppState
import app.nav.args.Screen
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.toJson

internal class BuildShowtimeRouteFunction(
    private val navigator: LoggedMainAppState
) : (
    String,
    String,
    String,
    PShowTime,
    PScreening,
    Boolean
) -> Unit {

    override fun invoke(
        movieId: String,
        theaterId: String,
        ticketType: String,
        showtime: PShowTime,
        screening: PScreening,
        isReservedSeating: Boolean
    ) {
        // Each JSON string is Uri.encode'd so quotes, braces, slashes and ampersands cannot split
        // the route; the boolean goes in as "true" or "false", and both trailing slots are null.
        LoggedMainAppState.navigateToRoute(
            navigator,
            route = Screen.MovieOverviewScreen.movieOverviewRoute(
                movieId,
                theaterId,
                ticketType,
                Uri.encode(showtime.toJson()),
                Uri.encode(screening.toJson()),
                isReservedSeating.toString(),
                null,
                null
            )
        )
    }
}
