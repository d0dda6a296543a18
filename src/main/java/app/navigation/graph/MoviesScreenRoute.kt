package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.presentation.logged.IgnoreIntLambda
import com.talvelin.app.presentation.screens.movies.moviesScreen
import state.LoggedMainAppState

class MoviesScreenRoute(
    private val viewModel: LoggedMainAppState,
    private val onTabSelected: IgnoreIntLambda
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        viewModel.updateScaffoldState(
            showBackButton = false,
            topBarTransparent = true
        )
        viewModel.setSearchVisible(true)
        moviesScreen(
            onTabSelected = onTabSelected,
            onMovieSelected = NavigateToMovieDetail(viewModel = viewModel),
            onAdSelected = AdClickHandler(viewModel = viewModel),
            onSeeAllPremiereClick = NavigateToPreshowScreen(viewModel = viewModel),
            onMessage = ResultSelectionHandler(viewModel = viewModel),
            onMovieSeatingFound = HandleAlternateItemHandler(viewModel = viewModel),
            onPremiereClick = NavigateToTheaterDetailAction(viewModel = viewModel),
            contentPadding = viewModel.insets
        )
    }
}
