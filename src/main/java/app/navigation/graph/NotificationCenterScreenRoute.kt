package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.notificationcenter.screen.NotificationCenterScreen
import com.talvelin.app.R
import com.talvelin.app.presentation.logged.DismissAction
import state.LoggedMainAppState

class NotificationCenterScreenRoute(
    private val viewModel: LoggedMainAppState,
    private val onBackClick: DismissAction
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        viewModel.setSearchVisible(true)
        viewModel.updateScaffoldState(
            title = stringResource(R.string.notification_center),
            showBackButton = false,
            showTopBar = true
        )
        NotificationCenterScreen(
            contentPadding = viewModel.insets,
            onNavigateToOffer = UriToStringHandler(viewModel = viewModel),
            onSave = onBackClick,
            onBack = onBackClick
        )
    }
}
