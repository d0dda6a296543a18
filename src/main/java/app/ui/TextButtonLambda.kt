/*
 * Holds the arguments for IconTextButton and forwards them when invoked, so the button can be
 * handed around as a value.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * textStyle is a PaddingValues and is passed unchanged as IconTextButton's last argument.
 */
class TextButtonLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val icon: Painter?,
    val label: String,
    val enabled: Boolean,
    val color: Color,
    val textStyle: PaddingValues
) {
    @Composable
    operator fun invoke() {
        // Without an icon there is nothing to draw.
        if (icon != null) IconTextButton(onClick, modifier, icon, label, enabled, color, textStyle)
    }
}
