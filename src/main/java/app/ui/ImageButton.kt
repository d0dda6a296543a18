/*
 * Material 3 IconButton around an Icon painted from the given painter; with a null content
 * description the button has no spoken label.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * An icon-sized button showing the given image.
 */
@Composable
fun ImageButton(painter: Painter, modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painter, contentDescription = null)
    }
}
