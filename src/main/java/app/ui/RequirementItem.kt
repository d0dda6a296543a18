/*
 * Checklist row of a 16dp checkbox drawable and body2 text, both chosen by checked; the text is
 * white when checked and muted otherwise.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.app.R

/**
 * One rule of a checklist, such as a password rule: a ticked box once [checked], an empty one
 * before.
 */
@Composable
fun RequirementItem(modifier: Modifier = Modifier, text: String, checked: Boolean) {
    // The 8dp top padding is appended to the caller's modifier, so stacked items keep a gap
    // without the caller spacing them.
    Row(modifier = modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Color.Unspecified draws the drawable in its own colours instead of tinting it with the
        // content colour; the icon is decorative, so only the text is read aloud.
        Icon(
            painter = painterResource(
                if (checked) R.drawable.ic_checkbox else R.drawable.ic_uncheckbox
            ),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            color = if (checked) Color.White else ThemeColors.TextMuted,
            style = MaterialTheme.typography.body2
        )
    }
}
