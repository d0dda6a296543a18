/*
 * A no-argument callback that asks the signed-in navigator to go back.
 */
package app.navigation.graph

import state.LoggedMainAppState

internal class PopBackStackAction2(
    private val navigator: LoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        navigator.navigateBack()
    }
}
