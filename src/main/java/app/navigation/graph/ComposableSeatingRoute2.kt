/*
 * Route body for the preshow list. Unlike the other signed-in routes here, it keeps search visible
 * and the bottom bar shown.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import preshow.PreshowListScreen
import state.LoggedMainAppState

/**
 * Route content for the preshow list, the start of the preshow graph; a tap opens that preshow.
 */
class ComposableSeatingRoute2(private val viewModel: LoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        viewModel.setSearchVisible(true)
        // Uses the companion form, with the state passed in explicitly; only isNavVisible is set.
        LoggedMainAppState.updateScaffoldState(viewModel, isNavVisible = true)
        PreshowListScreen(
            innerPadding = viewModel.insets,
            onPreshow = PreshowRouteAction(viewModel)
        )
    }
}
