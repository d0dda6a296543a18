package app.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Trailing icon slot drawn in [color]. */
internal fun ColoredContent(color: Color, content: @Composable () -> Unit): @Composable () -> Unit = {
    Decoration(contentColor = color, content = content)
}
