/*
 * Stores the chosen place under customLocation through setSavedStateValue, the key that
 * LocationScreenContent reads and then clears.
 */
package app.navigation.graph

import com.talvelin.app.presentation.models.location.PPlace
import state.LoggedMainAppState

class OnCustomLocationSelected(private val viewModel: LoggedMainAppState) : (PPlace) -> Unit {
    override fun invoke(it: PPlace) {
        viewModel.setSavedStateValue(it, "customLocation")
    }
}
