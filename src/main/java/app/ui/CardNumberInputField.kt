/*
 * Passes the typed digits and the change callback straight through to
 * CodeInputField.codeTextField, sized by the given Length.
 */
package app.ui

import androidx.compose.runtime.Composable

/**
 * Digit boxes for the last digits of the card; the digits the card ends with show as the hint
 * until the user types.
 */
@Composable
fun CardNumberInputField(
    inputType: Length,
    lastFourDigits: String,
    cardNumber: String,
    onTextChange: (String) -> Unit
) {
    // An empty lastFourDigits becomes a null hint rather than a blank one.
    CodeInputField.codeTextField(
        length = inputType,
        value = cardNumber,
        hint = lastFourDigits.ifEmpty { null },
        onValueChanged = onTextChange
    )
}
