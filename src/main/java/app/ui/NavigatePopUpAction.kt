/*
 * Sets navigation options that pop everything up to and including the graph's root, avoid a
 * duplicate top copy, and restore saved state.
 */
package app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class NavigatePopUpAction(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.id, PopUpToInclusive)
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
