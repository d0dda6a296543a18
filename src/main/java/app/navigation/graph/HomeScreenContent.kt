/*
 * Composes the preshow screen with search visible, after resetting the shared state; its back
 * action uses NavigateToHomeRoute, which pops the back stack past the preshow route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.preshow3.PreshowScreen
import state.LoggedMainAppState

class HomeScreenContent(private val viewModel: LoggedMainAppState) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        viewModel.resetState()
        viewModel.setSearchVisible(true)

        // preshow screen content
        PreshowScreen(
            onBackClick = NavigateToHomeRoute(viewModel),
        )
    }
}
