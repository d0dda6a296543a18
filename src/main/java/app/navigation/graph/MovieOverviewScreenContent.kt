package app.navigation.graph

import state.LoggedMainAppState
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewScreen
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedVisibilityScope

class MovieOverviewScreenContent(val viewModel: LoggedMainAppState) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        val args: Composer = composer
        // State is reset before the screen is built, so each invocation starts the overview from
        // cleared view model state.
        this.viewModel.resetState()
        MovieOverviewScreen(null, this.viewModel.getInsets(), MovieOverviewNavigateAction(this.viewModel), MovieOverviewEventHandler(this.viewModel), args, 0, 1)
    }
}
