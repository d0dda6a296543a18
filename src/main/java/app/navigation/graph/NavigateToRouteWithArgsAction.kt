/*
 * After a password reset, opens the success screen while popping up to sign-in, then, once
 * navigation has run, stores the email, possibly null, under "email" in the current entry's saved
 * state.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

internal class NavigateToRouteWithArgsAction(
    private val viewModel: UnLoggedMainAppState,
    private val email: String?
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToRouteWithOptions(
            route = Screen.ResetPasswordSuccessScreen.route,
            popUpTo = Screen.SignInScreen.route
        )
        // The success page hands the recovered e-mail on to sign-in
        viewModel.navController.currentBackStackEntry?.savedStateHandle?.set("email", email)
    }
}
