package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionScreen
import state.LoggedMainAppState

/**
 * Route content for the current-subscription screen. Search visibility and the scaffold are set
 * first, then the screen is drawn with navigation callbacks bound to this view model.
 */
class CurrentSubscriptionScreenRoute(
    private val viewModel: LoggedMainAppState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        viewModel.setSearchVisible(true)
        // The title comes from a string resource, so it follows the device language; the back
        // button and top bar are both shown.
        viewModel.updateScaffoldState(
            title = stringResource(R.string.subscription),
            showBackButton = true,
            showTopBar = true
        )
        CurrentSubscriptionScreen(
            onChangePlan = NavigateToChangePlanAction(viewModel),
            onHelpClick = NavigateToHelpAction(viewModel),
            onNotificationSelected = HandleNotificationSelected(viewModel = viewModel),
            contentPadding = viewModel.insets,
            onSeeDetailsClick = NavigateToProfileRoute2(viewModel = viewModel),
            onRetryClick = OnRetryClick(viewModel = viewModel)
        )
    }
}
