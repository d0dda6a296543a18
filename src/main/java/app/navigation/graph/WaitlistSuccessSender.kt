/*
 * Navigates with only the waitlist-success route. Unlike SignUpContinueAction, it passes no
 * popUpTo to navigateToRouteWithOptions.
 */
package app.navigation.graph

import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

/**
 * A postal code outside the served area: the user is on the waitlist, so its status page opens.
 */
internal class WaitlistSuccessSender(
    private val viewModel: UnLoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRouteWithOptions(Screen.WaitlistSuccessScreen.route)
    }
}
