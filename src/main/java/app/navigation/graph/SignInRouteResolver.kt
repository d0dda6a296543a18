package app.navigation.graph

import android.net.Uri
import app.unlogged.UnLoggedMainAppState
import app.welcome.SignInMethod
import app.nav.args.Screen

internal class SignInRouteResolver(
    private val viewModel: UnLoggedMainAppState
) : (SignInMethod, String, Boolean) -> Unit {

    override fun invoke(
        registrationStatus: SignInMethod,
        email: String,
        isNewUser: Boolean
    ) {
        // Picks the next unlogged screen from the sign-in method and whether the user is new.
        val route: String = when (registrationStatus) {
            SignInMethod.SIGN_IN -> "sign_in/?email=${Uri.encode(email)}"
            // A signed-out user sets a password here; the personal-info route is signed-in only.
            SignInMethod.REGISTER_PASSWORD -> "register_password/${Uri.encode(email)}"
            SignInMethod.ENTER_REFERRAL_CODE -> "referred_code_screen/false"
            SignInMethod.REGISTER_USER -> {
                // New users go to user registration with an empty second argument. Everyone else
                // goes to password registration.
                if (isNewUser) {
                    Screen.RegisterUserScreen.registerUserRoute(Uri.encode(email), "")
                } else {
                    "register_password/${Uri.encode(email)}"
                }
            }
            // Any other status goes to the password registration with the email as given
            else -> "register_password/$email"
        }
        viewModel.navigateToRouteWithOptions(
            route = route
        )
    }
}
