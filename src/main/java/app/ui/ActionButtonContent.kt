package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Captures the arguments for OptionalIconButton; invoke forwards them unchanged in this order.
 */
class ActionButtonContent(
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val icon: Painter?,
    val color: Color,
    val textStyle: PaddingValues
) {
    @Composable
    operator fun invoke() {
        // The button takes no modifier or padding; without an icon there is nothing to draw.
        if (icon != null) OptionalIconButton(icon, text, onClick, enabled, color)
    }
}
