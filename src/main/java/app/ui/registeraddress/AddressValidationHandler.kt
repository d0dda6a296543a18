/*
 * Builds a focus-change callback that reacts only when the field gains focus: it calls showSheet,
 * then launches validateAddress in the given scope.
 */
package app.ui.registeraddress

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.launch

fun AddressValidationHandler(
    scope: kotlinx.coroutines.CoroutineScope,
    focusState: d1.a4_2,
    loadingState: FocusManager,
): (FocusState) -> Unit = {
    if (it.isFocused) {
        showSheet(focusState, scope)
        scope.launch {
            validateAddress(loadingState)
        }
    }
}
