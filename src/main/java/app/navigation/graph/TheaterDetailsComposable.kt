/*
 * Hosts theater details: it hides search, sets isNavVisible to true through the class-qualified
 * updateScaffoldState given the navigator, then draws TheaterDetailScreen. Subscribing and picking
 * a movie go through their route actions, and a movie overview goes through
 * BuildShowtimeRouteFunction's JSON-encoded route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailScreen

internal class TheaterDetailsComposable(
    private val navigator: LoggedMainAppState
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        navigator.setSearchVisible(false)
        LoggedMainAppState.updateScaffoldState(
            navigator,
            isNavVisible = true
        )

        TheaterDetailScreen(
            // A chosen showtime opens the seat selection, as from a movie's detail.
            onScreeningSelect = TicketPreviewRouteBuilder(navigator),
            onSubscribePlan = TheaterSubscriptionRouteAction(navigator),
            onMovieSelect = MovieDetailRouteAction(navigator),
            onMovieOverview = BuildShowtimeRouteFunction(navigator),
            innerPadding = navigator.insets
        )
    }
}
