/*
 * Draws an icon followed by a label in a row that fills the available width on the theme's
 * primaryVariant colour. The instance holds the icon, text and text colour. It is invoked as a
 * RowScope extension, so it can only be called from inside another Row's content lambda.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class ButtonContent2(
    private val icon: Painter,
    private val text: String,
    private val textColor: Color
) {
    /**
     * The body does not use the RowScope receiver; the receiver only limits where invoke can be
     * called from.
     */
    @Composable
    operator fun RowScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(1f)
                .background(MaterialTheme.colors.primaryVariant),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription keeps the icon out of accessibility, so the label alone
            // describes the row.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp),
                color = textColor,
                style = MaterialTheme.typography.button,
                textAlign = TextAlign.Center
            )
        }
    }
}
