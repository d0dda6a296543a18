/*
 * A no-argument callback that opens the terms and conditions route in the signed-out flow with
 * default options.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

internal class NavigateToRouteWithoutArgsAction(
    private val viewModel: UnLoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToRouteWithOptions(
            route = Screen.TermsConditionsScreen.route
        )
    }
}
