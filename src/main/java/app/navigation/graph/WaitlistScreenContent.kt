package app.navigation.graph

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.waitlist.WaitlistSuccessScreen

class WaitlistScreenContent(val presenter: UnLoggedMainAppState) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        val args: Composer = composer
        // Snackbar state is cleared before the success screen is built, so earlier messages do not
        // carry over.
        this.presenter.resetSnackBarState()
        // The callbacks open the invited and welcome screens and forward success messages to the
        // snackbar.
        WaitlistSuccessScreen(null, NavigateToRouteWithOptionsAction(this.presenter), TrackAndNavigateToRoute(this.presenter), NavigateToRouteNoOptions(this.presenter), WaitlistEventForwarder(this.presenter), this.presenter.getContentPadding(), args, 0, 1)
    }
}
