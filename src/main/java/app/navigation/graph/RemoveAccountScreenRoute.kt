/*
 * Composable route for the remove-account screen. It sets a titled scaffold with a back button and
 * hides search, then renders RemoveAccountScreen. The screen's account callback navigates to the
 * account route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import removeaccount.ui.RemoveAccountScreen
import com.talvelin.app.R
import state.LoggedMainAppState

class RemoveAccountScreenRoute(
    private val viewModel: LoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // The scaffold update comes before hiding search, and showTopBar is left to
        // updateScaffoldState's default.
        viewModel.updateScaffoldState(
            title = stringResource(R.string.remove_account),
            showBackButton = true
        )
        viewModel.setSearchVisible(false)
        RemoveAccountScreen(
            onAccountScreen = NavigateToSecondaryRouteAction2(viewModel = viewModel),
            innerPadding = viewModel.insets
        )
    }
}
