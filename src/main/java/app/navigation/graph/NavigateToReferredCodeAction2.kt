/*
 * Logged-out action that opens the referred-code route with its path argument fixed to true.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState

class NavigateToReferredCodeAction2(
    private val navigator: UnLoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        val route = "referred_code_screen/true"
        navigator.navigateToRouteWithOptions(route)
    }
}
