/*
 * A function object that hides the software keyboard when focus is held and the search card is
 * active.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusChangeAction(
    private val focusedState: State<Boolean>,
    private val searchState: CardState,
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController,
) : () -> Unit {

    override fun invoke() {
        // focusedState is read again on every invoke, but searchState was fixed at construction,
        // so a later card-state change needs a new instance.
        if (focusedState.value) {
            if (searchState is CardState.Active) {
                scope.launch {
                    keyboardController.hide()
                }
            }
        }
    }
}
