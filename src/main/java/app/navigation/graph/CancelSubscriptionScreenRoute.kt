/*
 * Composable route for the cancel-subscription destination. On each composition it shows search,
 * sets a titled top bar with a back button and then renders CancelSubscriptionScreen. Errors from
 * the screen become snackbars, and its back action pops to the account screen.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionScreen
import state.LoggedMainAppState

class CancelSubscriptionScreenRoute(
    private val viewModel: LoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        viewModel.setSearchVisible(true)
        viewModel.updateScaffoldState(
            title = stringResource(R.string.cancel_subscription),
            showBackButton = true,
            showTopBar = true
        )
        // Both callbacks wrap the same shared state object, so error snackbars and the pop to the
        // account screen act on the state this route has just configured.
        CancelSubscriptionScreen(
            onError = HandleItemSelectionHandler(viewModel = viewModel),
            innerPadding = viewModel.insets,
            onBack = NavigateToAccountRouteAction(viewModel = viewModel)
        )
    }
}
