/*
 * Route body for changing plan. It hides search and sets the shared scaffold for a titled page
 * with a back button, then shows the plan screen with the scaffold insets as its padding.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixScreen
import state.LoggedMainAppState

/**
 * Route content for the change-plan screen; a changed plan goes back to the current subscription.
 */
class ChangePlanContent(private val viewModel: LoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // These state calls sit in the composable body, so they run on every recomposition, not
        // once per entry.
        viewModel.setSearchVisible(false)
        viewModel.updateScaffoldState(
            title = stringResource(R.string.change_plan),
            showBackButton = true,
            showTopBar = true
        )
        // A null error is dropped, and any other error goes to the shared snackbar.
        BriroRixScreen(
            onCurrentSubscriptionScreen = PopBackStackAction2(viewModel),
            onError = { it?.let(viewModel::showSnackBar) },
            innerPadding = viewModel.insets
        )
    }
}
