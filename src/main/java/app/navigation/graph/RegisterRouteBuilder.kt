/*
 * Logged-out callback that picks a registration route from an email and a user flag, then
 * navigates there with options.
 */
package app.navigation.graph

import android.net.Uri
import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

class RegisterRouteBuilder(
    private val navigator: UnLoggedMainAppState
) : (String, Boolean, String?) -> Unit {
    override fun invoke(email: String, isUser: Boolean, password: String?) {
        val route = if (isUser) {
            Screen.RegisterUserScreen.registerUserRoute(Uri.encode(email), Uri.encode(""))
        } else {
            "register_password/${Uri.encode(email)}"
        }
        navigator.navigateToRouteWithOptions(route)
    }
}
