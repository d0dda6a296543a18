package app.textfield

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.lerp

/** Label slot: the label text style moves from subtitle1 to caption as [labelProgress] grows. */
internal fun TextStyledContent(
    labelProgress: Float,
    labelContentColor: Color,
    label: @Composable () -> Unit,
    shouldOverrideTextStyleColor: Boolean,
    labelTextStyleColor: Color,
): @Composable () -> Unit = {
    val labelAnimatedStyle = lerp(MaterialTheme.typography.subtitle1, MaterialTheme.typography.caption, labelProgress)
    Decoration(
        contentColor = labelContentColor,
        typography = if (shouldOverrideTextStyleColor) labelAnimatedStyle.copy(color = labelTextStyleColor) else labelAnimatedStyle,
        contentAlpha = null,
        content = label,
    )
}
