/*
 * Renders a promo-code input with an apply button beside it as a stateless row. The caller owns
 * the text, gets each edit through onPromoCodeChange and does the applying in onPromoCodeApplied.
 * The keyboard's Done action and the button both lead to that one callback, and both refuse a
 * blank code.
 */
package app.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * All three flags default to false, so a caller passing none gets a disabled field, a disabled
 * button and a multi-line input.
 */
@Composable fun PromoCodeField(
    hintText: String,
    promoCode: String,
    textButton: String,
    onPromoCodeChange: (String) -> Unit,
    onPromoCodeApplied: () -> Unit,
    buttonEnabled: Boolean = false,
    enabled: Boolean = false,
    singleLine: Boolean = false
) {
    // As tall as the field, so the Add button's fillMaxHeight matches it rather than the screen
    Row(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).height(IntrinsicSize.Min)) {
        // "Done" applies a non-blank code, otherwise falls back to the default IME action
        TextFieldWithIcons(value = promoCode, disabled = !enabled, modifier = Modifier.weight(1f).padding(end = 12.dp), onValueChange = onPromoCodeChange, placeholder = hintText, singleLine = singleLine, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { if (!promoCode.isBlank()) onPromoCodeApplied() else defaultKeyboardAction(ImeAction.Done) }))
        // Clickable only if the caller allows it and the code has a non-whitespace character; for
        // example "  " keeps it disabled even when buttonEnabled is true.
        LabeledButton(modifier = Modifier.wrapContentWidth().fillMaxHeight(), text = textButton, enabled = buttonEnabled && !promoCode.isBlank(), onClick = { onPromoCodeApplied() })
    }
}
