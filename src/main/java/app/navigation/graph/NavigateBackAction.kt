/*
 * No-argument callback that asks the logged-in app state to go back.
 */
package app.navigation.graph

import state.LoggedMainAppState

class NavigateBackAction(
    private val navigator: LoggedMainAppState,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateBack()
    }
}
