/*
 * Returns a composable that takes the label progress, the label colors and the placeholder alpha,
 * wraps each optional slot in its styled decoration, and passes them with the inner text field to
 * TextFieldLayout. A slot that is absent stays null. Icon colors are read from the colors object
 * using the enabled and error flags.
 */
package app.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Decorates the label, placeholder, leading and trailing slots for the current label progress,
 * label colors and placeholder alpha, and lays them out around [innerTextField].
 */
internal fun TextFieldSlots(
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    transformedText: String,
    colors: d1.y6_2,
    enabled: Boolean,
    isError: Boolean,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
    innerTextField: @Composable () -> Unit,
    singleLine: Boolean,
    contentPadding: PaddingValues,
    shouldOverrideTextStyleColor: Boolean,
): @Composable (Float, Color, Color, Float) -> Unit = { labelProgress, labelTextStyleColor, labelContentColor, placeholderAlpha ->
    val decoratedLabel = label?.let {
        // The label wrapper is rebuilt on every call, so its style follows labelProgress as that
        // value changes.
        TextStyledContent(labelProgress, labelContentColor, it, shouldOverrideTextStyleColor, labelTextStyleColor)
    }
    val decoratedPlaceholder = if (placeholder != null && transformedText.isEmpty() && placeholderAlpha > 0f) {
        // The placeholder shows only when the transformed text is empty and the alpha is positive.
        // For example, text "a" or an alpha of 0f gives null.
        ContentLayout(placeholderAlpha, colors, enabled, placeholder)
    } else {
        null
    }
    val leadingIconColor = colors.b(enabled, isError).value
    val decoratedLeading = leading?.let { BackgroundContent(leadingIconColor, it) }
    val trailingIconColor = colors.i(enabled, isError).value
    val decoratedTrailing = trailing?.let { ColoredContent(trailingIconColor, it) }
    TextFieldLayout(
        Modifier,
        innerTextField,
        decoratedLabel,
        decoratedPlaceholder,
        decoratedLeading,
        decoratedTrailing,
        singleLine,
        labelProgress,
        contentPadding,
    )
}
