/*
 * Lays out a subtitle on the left and, unless it is hidden, a clickable icon-and-text link on the
 * right. With the defaults, the link shows the sort icon and empty text, and clicking it calls
 * SubtitleNoOpAction, so it responds to taps but has no effect. Callers that want a working link
 * pass onClick and linkText.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.app.R

@Composable
fun SubtitleRow(
    modifier: Modifier = Modifier,
    subtitleText: String,
    showLink: Boolean = true,
    linkText: String = "",
    iconRes: Int = R.drawable.ic_sort,
    onClick: () -> Unit = SubtitleNoOpAction,
) {
    // SpaceBetween pushes the link group to the far end, whatever the subtitle's length.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The subtitle is always drawn in the error red, whatever the link state.
        Text(
            text = subtitleText,
            color = ThemeColors.ErrorRed,
            style = MaterialTheme.typography.button,
        )

        // When showLink is false, only the subtitle remains, and iconRes, linkText and onClick are
        // ignored.
        if (showLink) {
            // The click area is the inner row, so both the icon and the link text respond to
            // clicks, and the subtitle does not.
            Row(
                modifier = Modifier
                    .clickable(
                        enabled = true,
                        onClick = { onClick() },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The null description marks the icon as decorative, and the Unspecified tint
                // keeps the drawable's own colors.
                Icon(
                    modifier = Modifier.padding(end = 8.dp),
                    painter = painterResource(iconRes),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )

                Text(
                    text = linkText,
                    color = ThemeColors.BorderGray,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}
