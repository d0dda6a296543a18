/*
 * Builds the movie overview route from a chosen showtime and screening and navigates there.
 */
package app.navigation.graph

import android.net.Uri
import app.nav.args.Screen
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.toJson
import state.LoggedMainAppState

class ShowtimeRouteBuilder(
    private val navigator: LoggedMainAppState,
) : (String, String, String, PShowTime, PScreening, Boolean) -> Unit {
    override fun invoke(
        movieId: String,
        theaterId: String,
        ticketType: String,
        showTime: PShowTime,
        screening: PScreening,
        isDoubleCheck: Boolean,
    ) {
        // Both objects travel as JSON text, URL-encoded so characters such as '{', '"' and '/'
        // cannot break the route.
        val showTimeEncoded = Uri.encode(showTime.toJson())
        val pScreeningEncoded = Uri.encode(screening.toJson())
        val booleanAsString = isDoubleCheck.toString()
        // The boolean goes as "true" or "false"; the two trailing slots are passed as null.
        val destination = Screen.MovieOverviewScreen.movieOverviewRoute(
            movieId, theaterId, ticketType, showTimeEncoded, pScreeningEncoded, booleanAsString, null, null,
        )
        navigator.navigateToRoute(destination)
    }
}
