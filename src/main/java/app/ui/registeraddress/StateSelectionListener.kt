package app.ui.registeraddress

import androidx.compose.ui.focus.FocusManager

/**
 * Passes the picked state on first, then drops focus and calls hideSheet.
 */
fun StateSelectionListener(
    onStateChange: (String) -> Unit,
    loadingState: FocusManager,
    scope: kotlinx.coroutines.CoroutineScope,
    focusState: d1.a4_2,
): (String) -> Unit = { state ->
    onStateChange(state)
    loadingState.clearFocus(false)
    hideSheet(focusState, scope)
}
