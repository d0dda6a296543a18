/*
 * Route body for the biometric opt-in. Both buttons are bound to the same kind of callback action,
 * so the choice does not change where the user goes next.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.onboarding.biometric.EnableBiometricScreen
import app.unlogged.UnLoggedMainAppState

/**
 * Route content for the enable-biometric step; either choice ends sign-up and opens the
 * signed-in app.
 */
class ConfirmContent(private val viewModel: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        viewModel.resetSnackBarState()
        // The state's content padding is passed in the screen's modifier slot.
        EnableBiometricScreen(
            onEnableBiometric = InvokeCallbackAction(viewModel),
            onSkipForNow = InvokeCallbackAction(viewModel),
            modifier = viewModel.contentPadding
        )
    }
}
