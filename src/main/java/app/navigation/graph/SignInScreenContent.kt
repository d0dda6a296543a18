/*
 * Composes the sign-in screen for UnLoggedMainAppState. Errors go to SelectItemHandler, and a
 * forgotten password opens the reset-password route. The sign-up action uses
 * NavigateToSignInRoute, which opens the welcome route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.presentation.screens.onboarding.signin.SignInScreen

class SignInScreenContent(private val viewModel: UnLoggedMainAppState) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The snackbar text is set before resetSnackBarState is called, and both steps run in this
        // order on each composition.
        viewModel.snackBarText.value = "Sign in"
        viewModel.resetSnackBarState()

        SignInScreen(
            // A signed-in user leaves this host: its caller switches to the signed-in app, as
            // this graph holds no signed-in route.
            onUserSignIn = { viewModel.onSnackBarDismissed() },
            onError = SelectItemHandler(viewModel),
            onForgotPassword = { viewModel.navigateToRouteWithOptions(Screen.ResetPasswordScreen.route) },
            onSignUp = NavigateToSignInRoute(viewModel),
            innerPadding = viewModel.contentPadding,
        )
    }
}
