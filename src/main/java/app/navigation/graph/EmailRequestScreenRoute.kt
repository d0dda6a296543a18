/*
 * Composable route for the reset-password request screen in the logged-out flow. It calls
 * showSnackBarDefault with null text and then renders the request screen inside the navigator's
 * content padding.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.resetpassword.RequestResetPasswordScreen

class EmailRequestScreenRoute(
    private val navigator: UnLoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        navigator.showSnackBarDefault(
            text = null
        )
        // The entered email goes to NavigateToEmailRequestAction, which URI-encodes it into the
        // request route before navigating.
        RequestResetPasswordScreen(
            onRequestResetPassword = NavigateToEmailRequestAction(navigator = navigator),
            innerPadding = navigator.contentPadding
        )
    }
}
