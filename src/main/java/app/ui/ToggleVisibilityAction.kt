/*
 * Each call flips the shared Boolean state between shown and hidden.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ToggleVisibilityAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
