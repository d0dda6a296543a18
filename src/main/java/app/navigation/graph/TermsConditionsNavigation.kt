/*
 * Navigates to manage_terms_conditions with a fixed false as its only path argument.
 */
package app.navigation.graph

import state.LoggedMainAppState

class TermsConditionsNavigation(val viewModel: LoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        var buf: String = "manage_terms_conditions" + "/" + "false"
        this.viewModel.navigateToRoute(buf, false, false)
    }
}
