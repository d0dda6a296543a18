/*
 * Builds the change-plan route from its template and opens it through the signed-in state.
 */
package app.navigation.graph

import android.net.Uri
import app.nav.args.Screen
import state.LoggedMainAppState

/**
 * Opens the change-plan screen with the current promotion's code, empty when there is none.
 */
class NavigateToChangePlanAction(private val viewModel: LoggedMainAppState) : (String) -> Unit {
    /**
     * An empty code replaces the placeholder with an empty value.
     */
    override fun invoke(promoCode: String) {
        // The code travels as a query value, so it is encoded; the view model decodes it.
        viewModel.navigateToRoute(Screen.ChangePlanScreen.route.replace("{promoCode}", Uri.encode(promoCode)))
    }
}
