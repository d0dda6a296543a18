/*
 * Signed-out route body for setting a new password. It sets the default snackbar and passes the
 * e-mail from the entry's arguments to the success action.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.newpassword.NewPasswordScreen
import app.unlogged.UnLoggedMainAppState

/**
 * Route content for the new-password step of password recovery (`verify/?email&pin`).
 */
class ComposableWelcomeRoute(private val viewModel: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This resets the snackbar with showSnackBarDefault, not resetSnackBarState; when the
        // arguments are null or have no email, the action gets null.
        viewModel.showSnackBarDefault()
        // A saved password shows the success page, with sign-in below it on the back stack.
        NewPasswordScreen(
            onNewPassword = NavigateToRouteWithArgsAction(viewModel, entry.arguments?.getString("email")),
            innerPadding = viewModel.contentPadding
        )
    }
}
