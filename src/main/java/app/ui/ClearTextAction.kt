/*
 * A callable that empties a text state and then reports the new empty value to a listener.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearTextAction(
    private val textState: MutableState<String>,
    private val onValueChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        textState.value = ""
        onValueChange(textState.value)
    }
}
