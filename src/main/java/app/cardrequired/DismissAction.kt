/*
 * Callable that hides the dialog by clearing state, then calls onClose.
 */
package app.cardrequired

import androidx.compose.runtime.MutableState

internal class DismissAction(private val state: MutableState<Boolean>, private val onClose: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        state.value = false
        onClose()
    }
}
