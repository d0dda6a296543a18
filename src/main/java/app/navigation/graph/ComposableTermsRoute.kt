/*
 * Route body for the preshow player. It hides the bottom bar and top bar through the companion
 * helper, then sends back presses to navigateBack and completion to the completed route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.nav.args.Screen
import app.preshow.ui.PreshowScreen
import state.LoggedMainAppState

/**
 * Route content for preshow_screen: the player for the preshow chosen in the list (its video url
 * is the entry's preshow_url argument, read by PreshowViewModel). The last spot opens the
 * completed screen.
 */
class ComposableTermsRoute(private val viewModel: LoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The player is full screen, so the bottom bar and top bar hide.
        LoggedMainAppState.updateScaffoldState(viewModel, isNavVisible = false, isTopBarHidden = true)
        // Completion passes only the route, so the helper's default flags decide what stays on the
        // back stack.
        PreshowScreen(
            onBackClick = viewModel::navigateBack,
            onPreshowCompletedClick = {
                LoggedMainAppState.navigateToRoute(viewModel, Screen.PreshowCompletedScreen.route)
            }
        )
    }
}
