/*
 * Route body for seat selection. It hides search and lets the screen name the next route, which
 * the action then opens on the signed-in state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingScreen
import state.LoggedMainAppState

/**
 * The seat map of an e-ticket showing; a chosen seat goes on to the movie overview.
 */
class ComposableSeatingRoute(
    private val viewModel: LoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // No scaffold update is made here, so the title and bars stay as the state already holds
        // them.
        viewModel.setSearchVisible(false)
        SelectSeatingScreen(
            innerPadding = viewModel.insets,
            onNavigate = MovieOverviewNavigateAction(viewModel)
        )
    }
}
