package app.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Leading icon slot drawn in [color]. */
internal fun BackgroundContent(color: Color, content: @Composable () -> Unit): @Composable () -> Unit = {
    Decoration(contentColor = color, content = content)
}
