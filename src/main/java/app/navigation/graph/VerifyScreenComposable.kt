/*
 * Renders email verification in the signed-out flow: it calls showSnackBarDefault with no text
 * first, then shows the screen with errors forwarded to showSnackBarData and the verified pin and
 * email passed to VerifyPinFunction.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.emailverification.EmailVerificationScreen

internal class VerifyScreenComposable(
    private val viewModel: UnLoggedMainAppState
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        viewModel.showSnackBarDefault()

        EmailVerificationScreen(
            innerPadding = viewModel.contentPadding,
            onError = SelectItemHandler(viewModel),
            onEmailVerified = VerifyPinFunction(viewModel)
        )
    }
}
