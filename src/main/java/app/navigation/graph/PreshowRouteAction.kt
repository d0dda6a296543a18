/*
 * Navigates to the preshow screen with the given URL as the preshow_url query value.
 */
package app.navigation.graph

import android.net.Uri
import state.LoggedMainAppState

class PreshowRouteAction(
    private val navigator: LoggedMainAppState,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Encoding keeps the URL's own '?', '&' and '/' from being parsed as parts of this route.
        val encodedRoute = Uri.encode(url)
        val route = "preshow_screen/?preshow_url=$encodedRoute"
        navigator.navigateToRoute(route)
    }
}
