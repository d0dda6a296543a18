/*
 * Builds a keyboard action that hides the keyboard, when a controller is given, before calling
 * onClear.
 */
package app.ui.registeraddress

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

fun ZipCodeClearHandler(
    zipCodeField: SoftwareKeyboardController?,
    onClear: () -> Unit,
): KeyboardActionScope.() -> Unit =
    {
        zipCodeField?.hide()
        onClear()
    }
