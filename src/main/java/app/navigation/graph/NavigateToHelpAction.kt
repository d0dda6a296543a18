/*
 * Casts the navigation controller's application context to the app class, then calls openDranebex
 * on its dranebex inside the state holder's coroutine scope.
 */
package app.navigation.graph

import com.talvelin.app.TalveLinApp
import kotlinx.coroutines.launch
import state.LoggedMainAppState

/**
 * Help opens the support chat, as the account menu's Help row does, through the app's chat
 * controller.
 */
class NavigateToHelpAction(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        val app = viewModel.navController.context.applicationContext as TalveLinApp
        viewModel.scope.launch { app.dranebex.openDranebex() }
    }
}
