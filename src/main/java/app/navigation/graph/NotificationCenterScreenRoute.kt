/*
 * Composable route for the notification center. It shows search and a titled top bar without a
 * back button, then renders NotificationCenterScreen. Tapped deep links are turned into strings
 * and passed to the shared state for navigation.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.notificationcenter.screen.NotificationCenterScreen
import com.talvelin.app.R
import com.talvelin.app.presentation.logged.DismissAction
import state.LoggedMainAppState

class NotificationCenterScreenRoute(
    private val viewModel: LoggedMainAppState,
    private val onBackClick: DismissAction
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        viewModel.setSearchVisible(true)
        viewModel.updateScaffoldState(
            title = stringResource(R.string.notification_center),
            showBackButton = false,
            showTopBar = true
        )
        // The injected onBackClick is passed as both onStart and onStop, so it runs on both of
        // those screen events.
        NotificationCenterScreen(
            innerPadding = viewModel.insets,
            onDeepLinkClicked = UriToStringHandler(viewModel = viewModel),
            onStart = onBackClick,
            onStop = onBackClick
        )
    }
}
