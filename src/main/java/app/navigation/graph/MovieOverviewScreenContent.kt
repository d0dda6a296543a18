/*
 * Destination body that resets the logged-in state on each composition and shows the movie
 * overview, with navigate and error callbacks bound to the same state.
 */
package app.navigation.graph

import state.LoggedMainAppState
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewScreen
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedVisibilityScope

class MovieOverviewScreenContent(val viewModel: LoggedMainAppState) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        this.viewModel.resetState()
        // Unlike the details destination, this one leaves search visibility untouched.
        MovieOverviewScreen(innerPadding = this.viewModel.insets, onNavigate = MovieOverviewNavigateAction(this.viewModel), onError = MovieOverviewEventHandler(this.viewModel))
    }
}
