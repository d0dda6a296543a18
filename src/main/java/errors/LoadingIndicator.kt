/*
 * Delegates entirely to NoConnectionError. It supplies default texts read from string resources
 * and a no-op action, so callers may pass nothing.
 */
package errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.location.error.NoConnectionError
import com.talvelin.app.R

/**
 * A full-screen message with one action (an error, or an empty list); the flag adds the back
 * chip below it, which runs the same action.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.sorry),
    message: String = stringResource(R.string.error_placeholder_message),
    buttonText: String = stringResource(R.string.go_back),
    showBackButton: Boolean = false,
    onClick: () -> Unit = {},
) {
    // A default text is read only when the caller leaves that parameter out, so it follows the
    // current locale; overriding all three skips the resource reads.
    NoConnectionError(modifier, title, message, buttonText, onClick, showBackButton, onClick)
}
