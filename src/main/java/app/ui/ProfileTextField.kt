/*
 * Adapts TextFieldWithIcons for a form: an ImageVector becomes a remembered painter, focus changes
 * become a callback on gaining focus only, and the error flag picks the supporting text.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * The personal-information form's plain text field, under the name that form calls: a
 * [TextFieldWithIcons] with the error text below it, an optional icon, and a focus callback.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    errorText: String = "",
    isError: Boolean = errorText.isNotEmpty(),
    trailingIcon: ImageVector? = null,
    singleLine: Boolean = true,
    readOnly: Boolean = false,
    onFocused: () -> Unit = {},
) {
    // isError defaults to a non-empty errorText, so passing only errorText switches the error on;
    // with isError false the supporting text is blank even when errorText is set.
    TextFieldWithIcons(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        trailingIcon = trailingIcon?.let { rememberVectorPainter(it) },
        onFocusChanged = { if (it.isFocused) onFocused() },
        singleLine = singleLine,
        supportingText = if (isError) errorText else "",
        isError = isError,
        readOnly = readOnly,
    )
}
