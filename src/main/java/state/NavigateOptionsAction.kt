package state

import androidx.navigation.NavOptionsBuilder

/**
 * Sets the properties of a [NavOptionsBuilder] which is used for configuring navigation options.
 *
 * @param popUpToRoute route to which the back stack is popped to.
 * @param restoreState a boolean flag indicating whether the saved state should be restored.
 * @param popUpToStart a boolean flag indicating whether to pop up to start.
 */
class NavigateOptionsAction(
    private val popUpToRoute: String?,
    private val restoreState: Boolean,
    private val popUpToStart: Boolean
) : (NavOptionsBuilder) -> Unit {
    /**
     * Configures the [NavOptionsBuilder] used for navigation options.
     *
     * @param builder The object that is being configured.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = restoreState
        // popUpToStart takes precedence, and popUpToRoute applies only when it is false. With
        // neither set, nothing is popped. Both pops keep their target.
        if (popUpToStart) {
            builder.popUpTo(0)
        } else popUpToRoute?.let { builder.popUpTo(it) }
    }
}
