/*
 * Logged-out action that turns an entered email into a request route with the email as a query
 * value, then navigates there with options.
 */
package app.navigation.graph

import android.net.Uri
import app.unlogged.UnLoggedMainAppState

class NavigateToEmailRequestAction(
    private val navigator: UnLoggedMainAppState
) : Function1<String, Unit> {
    override fun invoke(emailValue: String) {
        val encodedEmail = Uri.encode(emailValue)
        val destInclude = "request/?email=${encodedEmail}"
        navigator.navigateToRouteWithOptions(destInclude)
    }
}
