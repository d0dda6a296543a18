/*
 * Composes the password step of registration under the sign-up title. On success, SubmitSignIn
 * carries the email and password, each percent-encoded, into the register-user route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.onboarding.password.RegisterPasswordScreen
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.R

class SignUpScreenWithLink(private val viewModel: UnLoggedMainAppState) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        viewModel.showSnackBarDefault(stringResource(R.string.sign_up_screen_title))

        RegisterPasswordScreen(
            onRegisterPasswordSuccess = SubmitSignIn(viewModel),
            innerPadding = viewModel.contentPadding
        )
    }
}
