/*
 * Composes the registration form under the sign-up title, which is resolved through stringResource
 * and shown through showSnackBarDefault. The form receives the state itself. Continuing uses
 * NavigateToPrimaryRouteAction2 and errors go to ForwardResultHandler, while a disabled postal
 * code leads to the limited-seatings route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.onboarding.register.RegisterUserScreen
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.R

class SignUpScreenContent2(private val viewModel: UnLoggedMainAppState) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        viewModel.showSnackBarDefault(stringResource(R.string.sign_up_screen_title))

        RegisterUserScreen(
            mainAppState = viewModel,
            onError = ForwardResultHandler(viewModel),
            onContinue = NavigateToPrimaryRouteAction2(viewModel),
            onPostalCodeDisabled = NavigateToSignUpRoute(viewModel),
            paddingValues = viewModel.contentPadding
        )
    }
}
