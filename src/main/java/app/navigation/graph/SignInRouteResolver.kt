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
            SignInMethod.SIGN_IN -> Screen.SignInScreen.routeWithEmailAndPosters(Uri.encode(email))
            SignInMethod.REGISTER_PASSWORD -> Screen.PersonalInformationScreen.route
            SignInMethod.ENTER_REFERRAL_CODE -> Screen.EnterReferralCodeScreen.route
            SignInMethod.REGISTER_USER -> {
                // New users go to user registration with an empty second argument. Everyone else
                // goes to password registration.
                if (isNewUser) {
                    Screen.RegisterUserScreen.registerUserRoute(Uri.encode(email), "")
                } else {
                    Screen.RegisterPasswordScreen.registerUserRoute(Uri.encode(email))
                }
            }
            // Any other status goes to the password registration with the email as given
            else -> Screen.RegisterPasswordScreen.registerUserRoute(email)
        }
        viewModel.navigateToRouteWithOptions(
            route = route
        )
    }
}
