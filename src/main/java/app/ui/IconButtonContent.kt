/*
 * Draws the inside of a button row: an optional small icon followed by the label text. The caller
 * supplies the RowScope, and the text colour and tint choice come from the constructor.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

class IconButtonContent(
    val icon: Painter?,
    val text: String,
    val color: Color,
    val tinted: Boolean
) {
    /**
     * The scope is only passed in; neither the icon nor the text uses it.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // With a null icon, only the text is drawn.
        if (icon != null) {
            // The 8dp end padding separates the icon from the text. The tint is the theme colour
            // primary when tinted, otherwise IconTint.
            Icon(
                painter = icon,
                contentDescription = "icon_button",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(20.dp),
                tint = if (tinted) MaterialTheme.colors.primary else ThemeColors.IconTint
            )
        }

        // The label uses color whatever tinted is, so the icon tint and the text colour can
        // differ.
        Text(
            text = text,
            color = color,
            style = MaterialTheme.typography.button)
    }
}
