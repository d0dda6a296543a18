package state

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Represents an action that pops up to the start of the navigation back stack.
 *
 * @property appState The state of the application associated with navigation.
 */
class PopUpToStartAction(private val appState: LoggedMainAppState) : (NavOptionsBuilder) -> Unit {
    /**
     * Configures the navigation options to pop up to the start of the back stack.
     *
     * @param builder An instance of the navigation options configuration.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        // Pops up to and including the graph's start destination before navigating.
        builder.popUpTo(
            appState.navController.graph.findStartDestination().id,
            PopUpToInclusiveAction
        )
        // Reuses the target if it is already on top instead of stacking a copy, and brings back
        // any state saved for it.
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
