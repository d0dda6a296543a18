/*
 * Shows the credits block: a subtitle, the credit count in large display type, and, only when
 * rollover applies, a grey message that includes the number of rollover days. The caller's
 * contentPadding supplies just the horizontal insets. The vertical spacing is fixed here.
 */
package app.credits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import app.theme.ThemeColors

@Composable
fun CreditsSection(
    contentPadding: PaddingValues,
    credits: Int?,
    hasRollover: Boolean,
    rolloverDays: Int
) {
    // Start and end insets are always worked out for left-to-right layout, whatever the real
    // direction. The top and bottom of contentPadding are dropped and replaced by a fixed 16 dp
    // above and below, with 16 dp between children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = contentPadding.calculateStartPadding(LayoutDirection.Ltr),
                end = contentPadding.calculateEndPadding(LayoutDirection.Ltr)
            )
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.credits_subtitle),
            style = MaterialTheme.typography.titleSmall
        )
        // The string template turns the nullable Int into text, so a null credits value is
        // displayed as the word null.
        Text(
            text = "$credits",
            style = MaterialTheme.typography.displayLarge
        )
        // rolloverDays is used only as the format argument of this message, so it has no effect
        // when hasRollover is false.
        if (hasRollover) {
            Text(
                text = stringResource(id = R.string.credits_rollover_message, rolloverDays),
                color = ThemeColors.BorderGray,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
