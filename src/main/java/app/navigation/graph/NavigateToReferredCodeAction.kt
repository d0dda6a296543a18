/*
 * Opens the referred code screen in the signed-out flow through a literal route whose path
 * argument is false.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

internal class NavigateToReferredCodeAction(
    private val viewModel: UnLoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToRouteWithOptions(
            route = "referred_code_screen/false"
        )
    }
}
