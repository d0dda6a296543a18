/*
 * Composable route for the account-created screen in the logged-out flow. It calls
 * resetSnackBarState and then renders the screen. Subscribing, exploring the app and entering a
 * referral code lead to the subscription route, the snackbar-dismissed callback and the
 * referred-code route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.accountcreated.AccountCreatedScreen
import app.unlogged.UnLoggedMainAppState

class ReferralScreenRoute(
    private val navigator: UnLoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // The snackbar state is reset before the screen composes, on every recomposition of this
        // route.
        navigator.resetSnackBarState()
        AccountCreatedScreen(
            onSubscribe = NavigateToConstantRouteAction(navigator = navigator),
            onExploreApp = InvokeCallbackAction2(navigator = navigator),
            onReferralCode = NavigateToReferredCodeAction2(navigator = navigator),
            innerPadding = navigator.contentPadding
        )
    }
}
