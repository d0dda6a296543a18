/*
 * Composable route for the movies home screen. It shows the navigation bar and search, then
 * renders MoviesScreen. Movie, ad, preshow and theater clicks lead to navigation actions, while
 * error and success messages lead to snackbars on the same shared state. The tab callback comes
 * from the constructor and is passed through unchanged.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.presentation.logged.IgnoreIntLambda
import com.talvelin.app.presentation.logged.NavigateToDestination
import com.talvelin.app.presentation.screens.movies.MoviesScreen
import state.LoggedMainAppState

class MoviesScreenRoute(
    private val viewModel: LoggedMainAppState,
    private val onTabSelected: IgnoreIntLambda
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // The navigation bar is shown before search; this is the reverse of the locations route,
        // which hides search first.
        LoggedMainAppState.updateScaffoldState(
            viewModel,
            isNavVisible = true
        )
        viewModel.setSearchVisible(true)
        MoviesScreen(
            onCreditsUpdate = onTabSelected,
            onClickMovie = NavigateToMovieDetail(viewModel = viewModel),
            onOpenAd = AdClickHandler(viewModel = viewModel),
            onOpenPreshow = NavigateToPreshowScreen(viewModel = viewModel),
            onError = ResultSelectionHandler(viewModel = viewModel),
            onSuccess = HandleAlternateItemHandler(viewModel = viewModel),
            // The home's theaters row opens the current-location map, where the row's place is chosen
            onTheaterClick = { NavigateToDestination(viewModel)() },
            innerPadding = viewModel.insets
        )
    }
}
