/*
 * Wraps Material's AlertDialog and takes both button labels from string resources by default. It
 * never changes show itself: button taps and dismiss requests only reach the caller's callbacks,
 * so the caller must set show to false to close it.
 */
package app.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.talvelin.app.R

/**
 * The app's alert: a title, a message, a confirm button and, unless [singleButton], a dismiss
 * button. Nothing shows while [show] is false; the caller hides it again from its callbacks.
 * [onDismissRequest] hears back presses and outside taps, which close nothing when the dialog is
 * not [isCancelable]; [onDismiss] hears the dismiss button.
 */
@Composable
fun ConfirmDialog(
    title: String? = null,
    message: String? = null,
    confirmText: String = stringResource(R.string.confirm),
    dismissText: String = stringResource(R.string.confirm_dialog_cancel),
    singleButton: Boolean = false,
    show: Boolean = true,
    isCancelable: Boolean = true,
    onDismissRequest: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The early return composes no dialog at all while show is false, and setting show back to
    // true composes the dialog afresh.
    if (!show) return
    // A null title or message gives a null slot through let, so that area is left out, and
    // singleButton drops the dismiss slot the same way; isCancelable switches back-press and
    // outside-tap dismissal together.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmText) }
        },
        modifier = modifier,
        dismissButton = if (singleButton) null else {
            { TextButton(onClick = onDismiss) { Text(dismissText) } }
        },
        title = title?.let { { Text(it, style = MaterialTheme.typography.h6) } },
        text = message?.let { { Text(it, style = MaterialTheme.typography.body2) } },
        properties = DialogProperties(
            dismissOnBackPress = isCancelable,
            dismissOnClickOutside = isCancelable
        )
    )
}
