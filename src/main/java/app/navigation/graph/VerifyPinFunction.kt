/*
 * Opens the verify route with the email Uri-encoded and the pin as an Int, popping up to sign-in;
 * a non-numeric pin throws NumberFormatException first.
 */
package app.navigation.graph

import android.net.Uri
import app.unlogged.UnLoggedMainAppState
import app.nav.args.Screen

internal class VerifyPinFunction(
    private val viewModel: UnLoggedMainAppState
) : (String, String) -> Unit {

    override fun invoke(pin: String, email: String) {
        viewModel.navigateToRouteWithOptions(
            route = "verify/?email=${Uri.encode(email)}&pin=${pin.toInt()}",
            popUpTo = Screen.SignInScreen.route
        )
    }
}
