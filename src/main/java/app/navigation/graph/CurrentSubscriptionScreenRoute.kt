/*
 * Composable route for the current-subscription destination. It shows search and sets a titled top
 * bar with a back button, then renders CurrentSubscriptionScreen. Each screen event is wired to a
 * small action object that holds the shared logged state, so changing plan, accepting the cancel
 * promo, exiting the poll, going back and reporting errors each act on that same state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionScreen
import state.LoggedMainAppState

class CurrentSubscriptionScreenRoute(
    private val viewModel: LoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        viewModel.setSearchVisible(true)
        viewModel.updateScaffoldState(
            title = stringResource(R.string.subscription),
            showBackButton = true,
            showTopBar = true
        )
        // Each callback wraps the same state object; the plan-change and help actions get it by
        // position, while the others name the parameter.
        CurrentSubscriptionScreen(
            onChangePlan = NavigateToChangePlanAction(viewModel),
            onAcceptCancelPromo = NavigateToHelpAction(viewModel),
            onError = HandleNotificationSelected(viewModel = viewModel),
            innerPadding = viewModel.insets,
            onExitPoll = NavigateToProfileRoute2(viewModel = viewModel),
            onGoBack = OnRetryClick(viewModel = viewModel)
        )
    }
}
