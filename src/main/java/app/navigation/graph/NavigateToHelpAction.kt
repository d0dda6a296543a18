package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

/**
 * Leaves the subscription screens for the account menu, where help is offered, once the cancel
 * offer is taken.
 */
class NavigateToHelpAction(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.resetState()
        viewModel.navController.popBackStack(Screen.AccountScreen.route, false, false)
    }
}
