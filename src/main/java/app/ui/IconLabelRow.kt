/*
 * Lays out a 16dp icon and a body2 label side by side, both in ThemeColors.Cloud, so the icon
 * matches the text.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

/**
 * A small icon before a one-line label, centred, as the theater card's distance and address rows.
 */
@Composable
fun IconLabelRow(modifier: Modifier = Modifier, text: String, @DrawableRes iconRes: Int) {
    // Center arrangement keeps the pair in the middle when the modifier widens the row beyond its
    // content.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes before size, so the drawn icon stays 16dp with an 8dp gap after it; with
        // no content description, accessibility services read only the label.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp).size(16.dp),
            tint = ThemeColors.Cloud,
        )
        Text(text = text, color = ThemeColors.Cloud, style = MaterialTheme.typography.body2)
    }
}
