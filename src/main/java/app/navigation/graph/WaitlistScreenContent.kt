/*
 * Waitlist success destination body that clears the snackbar state on every composition, then
 * draws the success screen with all its callbacks bound to the logged-out state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.waitlist.success.WaitlistSuccessScreen

class WaitlistScreenContent(val presenter: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        this.presenter.resetSnackBarState()
        // Success opens the invited screen, sign-out goes to the welcome screen, copy messages
        // appear as snackbars, and back goes to NavigateToRouteAction4.
        WaitlistSuccessScreen(onBackPress = NavigateToRouteAction4(this.presenter), onSuccess = TrackAndNavigateToRoute(this.presenter), onSignOut = NavigateToRouteNoOptions(this.presenter), onCopy = WaitlistEventForwarder(this.presenter), innerPadding = this.presenter.contentPadding)
    }
}
