/*
 * Builds the callback for a chosen state. It passes the value to onStateChange, clears focus
 * without forcing it, then hides the sheet. Hiding is launched, so the callback returns before the
 * sheet finishes closing.
 */
package app.ui.registeraddress

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
fun StateSelectionListener(
    onStateChange: (String) -> Unit,
    loadingState: FocusManager,
    scope: kotlinx.coroutines.CoroutineScope,
    focusState: ModalBottomSheetState,
): (String) -> Unit = { state ->
    onStateChange(state)
    loadingState.clearFocus(false)
    hideSheet(focusState, scope)
}

// Closes the state sheet without waiting for its animation.
@OptIn(ExperimentalMaterialApi::class)
private fun hideSheet(sheet: ModalBottomSheetState, scope: kotlinx.coroutines.CoroutineScope) {
    scope.launch { sheet.hide() }
}
