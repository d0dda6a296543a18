/*
 * Destination body that makes search visible, then draws the search screen with movie taps passed
 * to NavigateToMovieDetail, which is bound to the logged-in state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import app.search.SearchScreen

class SubscriptionContentScreen(val viewModel: LoggedMainAppState) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        this.viewModel.setSearchVisible(true)
        SearchScreen(innerPadding = viewModel.insets, onMovieClick = NavigateToMovieDetail(viewModel))
    }
}
