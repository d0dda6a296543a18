/*
 * Destination body that resets the logged-in state and draws the credits screen, with errors
 * forwarded to the snackbar and back popping the stack, then hides search.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import app.credits.CreditsScreen

public class MovieDetailsScreenContent(val viewModel: LoggedMainAppState) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        this.viewModel.resetState()
        CreditsScreen(innerPadding = this.viewModel.insets, onError = ForwardEventToViewModel(this.viewModel), backOnClick = PopBackStackAction(this.viewModel))
        // This runs after the screen call, and like the reset it repeats on every recomposition.
        this.viewModel.setSearchVisible(false)
    }
}
