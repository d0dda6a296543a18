/*
 * Lays out a settings-style row inside one padded Box, with a white icon and title on the left and
 * a switch overlaid on the right. The switch is stateless: it shows the checked value it is given
 * and reports taps through onCheckedChange, so the caller must update checked for the toggle to
 * move.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun LabeledCheckbox(
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    icon: Painter,
    text: String
) {
    // One white tint serves the icon, the text and both thumb colors; only the checked track
    // differs, in green.
    val contentColor = Color.White

    // The 20dp horizontal inset applies to both the row and the overlaid switch.
    Box(
        modifier = modifier.padding(
            horizontal = 20.dp,
            vertical = 0.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Full width plus 16dp vertical padding sets the Box height, and the switch is centered
        // vertically against it.
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = contentColor
            )
            // Starts 16dp past the 24dp icon, so the text begins 40dp from the row's start.
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp),
                color = contentColor,
                style = MaterialTheme.typography.h6
            )
        }
        // The switch sits on top of the row, pinned to the end of the box.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.align(Alignment.CenterEnd),
            colors = SwitchDefaults.colors(
                checkedThumbColor = contentColor,
                checkedTrackColor = Color.Green,
                uncheckedThumbColor = contentColor
            )
        )
    }
}
