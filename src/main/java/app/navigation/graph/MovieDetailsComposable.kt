/*
 * Hosts the movie detail destination: it hides search, clears the scaffold title with the expanded
 * docking shown, then wires MovieDetailScreen's five callbacks to handler objects that all wrap
 * the same navigator, so every action goes through one shared app state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import app.navigation.graph.SearchQueryHandler
import app.navigation.graph.MovieSubscribeNavigation
import app.navigation.graph.ShowtimeRouteBuilder
import app.navigation.graph.TicketPreviewRouteBuilder
import app.navigation.graph.PreshowRouteAction
import com.talvelin.app.presentation.screens.movies.details.MovieDetailScreen

internal class MovieDetailsComposable(
    private val navigator: LoggedMainAppState
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        navigator.setSearchVisible(false)
        // These calls run in the composition body, so they repeat on each recomposition of this
        // destination.
        navigator.updateScaffoldState(
            pageTitle = "",
            shouldExpandedDockingBeVisible = true
        )

        MovieDetailScreen(
            onTitleRefreshed = SearchQueryHandler(navigator),
            onSubscribePlan = MovieSubscribeNavigation(navigator),
            onMovieOverview = ShowtimeRouteBuilder(navigator),
            onSelectSeating = TicketPreviewRouteBuilder(navigator),
            onPreshow = PreshowRouteAction(navigator),
            paddingValues = navigator.contentPadding
        )
    }
}
