/*
 * Composable route content that hands the sign-up title string to showSnackBarDefault, then draws
 * RegisterAddressScreen wired to the shared signed-out state holder. Success goes to
 * NavigateToRouteWithoutArgsAction, errors go to ForwardResultHandler, and padding comes from
 * contentPadding. Both calls sit in the composable body, so they run again on each recomposition.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.ui.registeraddress.RegisterAddressScreen
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.R

/**
 * Route content for the register-address step of sign-up; a served postal code goes on to terms.
 */
class SignUpScreenContent3(private val viewModel: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        viewModel.showSnackBarDefault(stringResource(R.string.sign_up_screen_title))
        RegisterAddressScreen(
            onRegisterAddressSuccess = NavigateToRouteWithoutArgsAction(viewModel),
            onError = ForwardResultHandler(viewModel),
            innerPadding = viewModel.contentPadding
        )
    }
}
