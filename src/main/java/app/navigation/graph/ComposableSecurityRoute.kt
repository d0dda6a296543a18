/*
 * Route body for the security page. It sets a titled scaffold with a back button and the snackbar,
 * shows the screen with routes for changing the password and removing the account, then hides
 * search.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.nav.args.Screen
import app.security.SecurityScreen
import com.talvelin.app.R
import state.LoggedMainAppState

/**
 * Security destination: change password, the biometric switch and remove account.
 */
class ComposableSecurityRoute(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passes showBack and showSnack, not the showBackButton name that other routes use.
        navigator.updateScaffoldState(
            title = stringResource(id = R.string.security),
            showBack = true,
            showSnack = true,
        )
        // Both actions push a fixed route, using the helper's default options.
        SecurityScreen(
            onChangePassword = { navigator.navigateToRoute(Screen.ChangePasswordScreen.route) },
            onRemoveAccount = { navigator.navigateToRoute(Screen.RemoveAccountScreen.route) },
            innerPadding = navigator.insets,
        )
        navigator.setSearchVisible(false)
    }
}
