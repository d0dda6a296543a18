/*
 * Writes true under the refresh key through setSavedStateValue; it serves as the location map's
 * continue action.
 */
package app.navigation.graph

import state.LoggedMainAppState

class SetRefreshFlag(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.setSavedStateValue(true, "refresh")
    }
}
