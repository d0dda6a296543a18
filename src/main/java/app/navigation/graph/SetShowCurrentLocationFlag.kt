/*
 * Writes true under showCurrentLocation, which LocationScreenContent reads to show only the
 * current location and then clears.
 */
package app.navigation.graph

import state.LoggedMainAppState

class SetShowCurrentLocationFlag(private val viewModel: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        viewModel.setSavedStateValue(true, "showCurrentLocation")
    }
}
