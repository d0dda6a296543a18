/*
 * Moves from the password step to the register-user route, percent-encoding both values first, so
 * an email such as a b@c becomes a%20b%40c.
 */
package app.navigation.graph

import android.net.Uri
import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

class SubmitSignIn(private val viewModel: UnLoggedMainAppState) : (String, String) -> Unit {
    override fun invoke(email: String, password: String) {
        viewModel.navigateToRouteWithOptions(
            Screen.RegisterUserScreen.registerUserRoute(
                Uri.encode(email),
                Uri.encode(password)
            )
        )
    }
}
