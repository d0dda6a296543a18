/*
 * Draws a centred row label that takes the free width of the Row it belongs to.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography

class TextContent(val scope: RowScope, val text: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            modifier = with(scope) { Modifier.fillMaxWidth().weight(1.0f, true) },
            textAlign = TextAlign.Center,
            style = AppTypography.getRowLabel(MaterialTheme.typography))
    }
}
