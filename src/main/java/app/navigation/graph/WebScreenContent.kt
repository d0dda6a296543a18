/*
 * Composes a web view after resetting the shared state and hiding search; it is dismissed through
 * OnWebBack.
 */
package app.navigation.graph

import ads.ui.WebViewScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState

class WebScreenContent(private val viewModel: LoggedMainAppState) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        viewModel.resetState()
        viewModel.setSearchVisible(false)

        // If the arguments are null or lack url, url is null and the web view gets an empty
        // string.
        val url = backStackEntry.arguments?.getString("url")

        // screen content
        WebViewScreen(
            url = url ?: "",
            onDismiss = OnWebBack(viewModel)
        )
    }
}
