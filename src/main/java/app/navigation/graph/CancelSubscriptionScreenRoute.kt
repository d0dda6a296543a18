package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionScreen
import state.LoggedMainAppState

class CancelSubscriptionScreenRoute(
    private val viewModel: LoggedMainAppState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        viewModel.setSearchVisible(true)
        viewModel.updateScaffoldState(
            title = stringResource(R.string.cancel_subscription),
            showBackButton = true,
            showTopBar = true
        )
        CancelSubscriptionScreen(
            onFinishFlow = HandleItemSelectionHandler(viewModel = viewModel),
            contentPadding = viewModel.insets,
            onBackScreen = NavigateToAccountRouteAction(viewModel = viewModel)
        )
    }
}
