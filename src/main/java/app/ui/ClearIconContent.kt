/*
 * Wraps a painter in a composable that draws it untinted as the clear-query icon.
 */
package app.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

fun ClearIconContent(icon: Painter): @Composable () -> Unit = {
    Icon(
        painter = icon,
        contentDescription = "Clear query",
        tint = Color.Unspecified,
    )
}
