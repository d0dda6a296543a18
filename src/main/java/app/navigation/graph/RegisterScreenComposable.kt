/*
 * Destination content for the invited screen in the signed-out graph: it resets snackbar state,
 * then renders the screen with the shared content padding. Sign out goes to the welcome route;
 * sign up goes to register_password with the given string.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.invited.ui.InvitedScreen
import app.unlogged.UnLoggedMainAppState

class RegisterScreenComposable(
    private val registerController: UnLoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        registerController.resetSnackBarState()
        InvitedScreen(
            onSignOut = NavigateToRegisterAction(registerController = registerController),
            onSignUp = RegisterPasswordRouteAction(registerController = registerController),
            innerPadding = registerController.contentPadding,
        )
    }
}
