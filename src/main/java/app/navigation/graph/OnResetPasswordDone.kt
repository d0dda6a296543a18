package app.navigation.graph

import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

class OnResetPasswordDone(private val viewModel: UnLoggedMainAppState) : () -> Unit {
    override fun invoke() {
        // Uses the simple navigation variant to reach the sign-in route.
        viewModel.navigateToRouteSimple(Screen.SignInScreen.route)
    }
}
