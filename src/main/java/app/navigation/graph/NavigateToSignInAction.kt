/*
 * Opens sign-in in the signed-out flow, using the route that SignInScreen's
 * routeWithEmailAndPosters builds.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

internal class NavigateToSignInAction(
    private val viewModel: UnLoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToRouteWithOptions(
            route = Screen.SignInScreen.routeWithEmailAndPosters()
        )
    }
}
