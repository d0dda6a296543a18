/*
 * Calls navigateToRouteWithOptions with the account-created route and popUpTo set to the welcome
 * route. It takes no arguments and returns nothing.
 */
package app.navigation.graph

import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

/**
 * A registered user leaves the terms screen for account created, with no way back to the form.
 */
internal class SignUpContinueAction(
    private val viewModel: UnLoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRouteWithOptions(
            route = Screen.AccountCreatedScreen.route,
            popUpTo = Screen.WelcomeScreen.route
        )
    }
}
