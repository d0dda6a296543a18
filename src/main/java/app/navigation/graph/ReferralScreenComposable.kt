/*
 * Renders the referral screen in the signed-out flow after resetting the snackbar state. Continue
 * leads to the welcome route and entering a code opens the referred code screen; the operator
 * invoke makes an instance callable like a function.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.referral.ReferralScreen

internal class ReferralScreenComposable(
    private val viewModel: UnLoggedMainAppState
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        viewModel.resetSnackBarState()
        ReferralScreen(
            onContinue = NavigateToRouteAction4(viewModel),
            onEnterReferralCode = NavigateToReferredCodeAction(viewModel),
            paddingValues = viewModel.contentPadding
        )
    }
}
