/*
 * Shows the code-entry dialog. CodeEntryScreen hands its arguments straight to CodeActivationBody.
 * That function keeps a remembered open flag and, while the flag is true, shows a full-width card
 * holding CardActivationContent. The flag is passed to the content as visibleState. Nothing here
 * sets it back to true, so once it is false the dialog stays hidden while this composable remains
 * in composition.
 */
package app.cardrequired

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talvelin.app.R

/**
 * Modal code-activation dialog content.
 *
 * Behavior:
 *  - The dialog's open/close state is managed internally, while lambdas perform side effects.
 *
 * Parameters:
 *  - [value]: state holding the entered code text.
 *  - [onConfirm], [onBack], [onDismiss]: action handlers.
 *  - [onCodeChange]: called with the new code text.
 */
@Composable
internal fun CodeEntryScreen(
    value: MutableState<String>,
    onConfirm: () -> Unit,
    onBack: () -> Unit,
    onCodeChange: (String) -> Unit,
    onDismiss: () -> Unit,
    isContinueEnabled: Boolean,
    isBusy: Boolean,
    continueText: String
) {
    // Arguments are passed by position, so their order must match CodeActivationBody's parameters;
    // swapping two lambdas of the same type would still compile.
    CodeActivationBody(
        value,
        onConfirm,
        onBack,
        onCodeChange,
        onDismiss,
        isContinueEnabled,
        isBusy,
        continueText
    )
}

/**
 * codeActivation reaches the content as cardNumberState, and continueText reaches it as
 * lastFourDigits.
 */
@Composable
internal fun CodeActivationBody(
    codeActivation: MutableState<String>,
    onConfirm: () -> Unit,
    onBack: () -> Unit,
    onCodeChange: (String) -> Unit,
    onDismiss: () -> Unit,
    isContinueEnabled: Boolean,
    isBusy: Boolean,
    continueText: String
) {
    // The flag survives recomposition but starts as true again if this composable leaves and
    // re-enters composition.
    val isOpen = remember { mutableStateOf(true) }

    // When the flag is false, the Dialog is not composed at all.
    if (isOpen.value) {
        // dismiss requests from outside are ignored; the dialog closes through its own actions
        Dialog(
            onDismissRequest = EmptyAction,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // With usePlatformDefaultWidth set to false, the card spans the full width, less the
            // horizontal margin on each side.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.margin_horizontal)),
                shape = RoundedCornerShape(12.dp),
                elevation = 4.dp
            ) {
                // onDismiss is passed as onClose unchanged, and only the content receives isOpen.
                CardActivationContent(
                    cardNumberState = codeActivation,
                    lastFourDigits = continueText,
                    onTextChange = onCodeChange,
                    isEnabled = isContinueEnabled,
                    onConfirm = onConfirm,
                    isLoading = isBusy,
                    onBack = onBack,
                    onClose = onDismiss,
                    visibleState = isOpen,
                )
            }
        }
    }
}
