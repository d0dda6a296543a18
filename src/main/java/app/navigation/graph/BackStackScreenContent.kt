/*
 * Composes the media ad screen after resetting the shared state and hiding search; dismissing it
 * calls navigateBack through OnNavigateBack.
 */
package app.navigation.graph

import ads.ui.MediaAdScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState

class BackStackScreenContent(private val viewModel: LoggedMainAppState) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // These calls run on each composition of this content, not once per visit.
        viewModel.resetState()
        viewModel.setSearchVisible(false)

        // screen content
        MediaAdScreen(
            onDismiss = OnNavigateBack(viewModel)
        )
    }
}
