package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.accountcreated.AccountCreatedScreen
import app.unlogged.UnLoggedMainAppState

class ReferralScreenRoute(
    private val navigator: UnLoggedMainAppState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // Snackbar state is reset before the account-created screen is drawn.
        navigator.resetSnackBarState()
        // Later leads to subscription selection. The referred option opens the referred-code
        // screen with the argument true.
        AccountCreatedScreen(
            onClickLater = NavigateToConstantRouteAction(navigator = navigator),
            onClickButton = InvokeCallbackAction2(navigator = navigator),
            onNavigateToReferred = NavigateToReferredCodeAction2(navigator = navigator),
            contentPadding = navigator.contentPadding
        )
    }
}
