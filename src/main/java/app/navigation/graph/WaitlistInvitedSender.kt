/*
 * Has the shape of a callback taking postal code, former-member flag and city, so it fits where
 * one is expected. It navigates with only the waitlist-invited route.
 */
package app.navigation.graph

import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

/**
 * A served postal code: the user may sign up now. The code, former-member answer and city are
 * already kept on the saved waitlist user.
 */
internal class WaitlistInvitedSender(
    private val viewModel: UnLoggedMainAppState
) : (String, Boolean, String) -> Unit {
    override fun invoke(zipCode: String, formerMember: Boolean, city: String) {
        viewModel.navigateToRouteWithOptions(Screen.WaitlistInvitedScreen.route)
    }
}
