/*
 * Composes the password-changed success screen for UnLoggedMainAppState after resetting the
 * snackbar state; its button leads to sign-in through OnResetPasswordDone.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.success.ui.SuccessScreen
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.R

class ResetPasswordSuccessContent(private val viewModel: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        viewModel.resetSnackBarState()

        // The email is read from this entry's saved state when the screen composes, not when the
        // button is tapped. When it is absent, OnResetPasswordDone encodes an empty string, so the
        // route ends in sign_in/?email= with nothing after it.
        SuccessScreen(
            modifier = Modifier,
            screenName = "ResetPasswordSuccessScreen",
            title = stringResource(R.string.password_changed),
            subtitle = stringResource(R.string.password_successfully_changed),
            buttonText = stringResource(R.string.sign_in),
            iconRes = R.drawable.ic_key_2,
            onButtonAction = OnResetPasswordDone(viewModel, backStackEntry.savedStateHandle.get<String>("email")),
            contentPadding = viewModel.contentPadding
        )
    }
}
