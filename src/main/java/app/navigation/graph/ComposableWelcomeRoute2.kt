/*
 * Route body for the signed-out welcome screen. It clears the snackbar state, then hands each
 * button and error to a small action object bound to the signed-out state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeScreen

/**
 * Route content for the welcome screen, the start of the signed-out graph.
 */
class ComposableWelcomeRoute2(private val viewModel: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Runs on every recomposition, so a snackbar left by an earlier screen is cleared once
        // this one shows.
        viewModel.resetSnackBarState()
        // The waitlist status picks the next screen; sign-in opens with an empty e-mail.
        WelcomeScreen(
            onCreateAccount = SignInRouteResolver(viewModel),
            onSignIn = OnResetPasswordDone(viewModel),
            onTermsClick = NavigateToRouteWithoutArgsAction(viewModel),
            innerPadding = viewModel.contentPadding,
            onError = ForwardResultHandler(viewModel)
        )
    }
}
