/*
 * Sets up the scaffold for the change-password screen, with a title, top bar and back button and
 * no search, and wires its callbacks: the account route, the change-password success route, and a
 * snackbar for errors.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import changepassword.ChangePasswordScreen
import com.talvelin.app.R
import state.LoggedMainAppState

class ChangePasswordScreenContent(private val viewModel: LoggedMainAppState) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // stringResource needs a composition, so the title is resolved here and passed in as plain
        // text.
        viewModel.updateScaffoldState(
            topTitle = stringResource(R.string.change_password),
            showTopBar = true,
            showBack = true,
        )

        viewModel.setSearchVisible(false)

        // change password screen content
        ChangePasswordScreen(
            onAccountScreen = NavigateToDefaultRoute(viewModel),
            onSuccessScreen = NavigateToSettingsRoute(viewModel),
            onError = OnNotificationClick(viewModel),
            innerPadding = viewModel.insets
        )
    }
}
