package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

internal class NavigateToRouteWithArgsAction(
    private val viewModel: UnLoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        // Shows reset-password success and passes the sign-in route as popUpTo.
        viewModel.navigateToRouteWithOptions(
            route = Screen.ResetPasswordSuccessScreen.route,
            popUpTo = Screen.SignInScreen.route
        )
    }
}
