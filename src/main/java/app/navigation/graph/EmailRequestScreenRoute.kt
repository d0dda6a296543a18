package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.resetpassword.RequestResetPasswordScreen

/**
 * Route content for the reset-password request screen in the logged-out flow.
 */
class EmailRequestScreenRoute(
    private val navigator: UnLoggedMainAppState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        navigator.showSnackBarDefault(
            message = null
        )
        // Next receives the entered email and opens the request route with it.
        RequestResetPasswordScreen(
            onNextClick = NavigateToEmailRequestAction(navigator = navigator),
            contentPadding = navigator.contentPadding
        )
    }
}
