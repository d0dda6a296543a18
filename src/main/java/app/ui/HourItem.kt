/*
 * Draws one selectable time chip: a rounded Accent box showing the hour passed through
 * formatShowTime with the pattern "h:mm a" and, while selected, a round badge with number at its
 * top end corner. The caller owns the selection and passes selected, number and onClick; the item
 * keeps no state except a remembered interaction source. Selection drives three things together:
 * the label color, whether the chip takes clicks, and whether the badge is drawn.
 */
package app.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.ThemeColors

@SuppressLint("SimpleDateFormat")
@Composable
fun HourItem(
    modifier: Modifier = Modifier,
    hour: String,
    onClick: () -> Unit = {},
    selected: Boolean = false,
    number : Int
) {
    // Selected labels use white and unselected ones use LinkBlue; the badge text below reuses
    // this color.
    val textColor = if (selected) Color.White else ThemeColors.LinkBlue

    // The outer box reserves 16dp at the start and is the box the badge aligns to at its top end.
    Box(
        modifier = modifier.padding(start = 16.dp)
    ) {
        // The chip is inset 6dp from the top and end, so the 20dp badge drawn at TopEnd overlaps
        // the chip's corner by 14dp each way.
        Box(
            modifier = (if (selected) {
                // Clickable is attached only in the selected branch and has no indication, so taps
                // on an unselected item do nothing and no ripple shows.
                modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClick() }
                    )
            } else modifier)
                .padding(top = 6.dp, end = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            // The fill and the 1dp border both use Accent, and the text has 12dp of padding at the
            // sides and 8dp above and below.
            Row(
                modifier = modifier
                    .clip(RoundedCornerShape(4.dp))
                    .border(1.dp, ThemeColors.Accent, RoundedCornerShape(4.dp))
                    .background(ThemeColors.Accent)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = formatShowTime(hour, "h:mm a"),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Round badge with the number in the top end corner, only while selected
        if (selected) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(ThemeColors.BorderGray),
                contentAlignment = Alignment.Center
            ) {
                // The badge exists only while selected, so its text always gets Color.White from
                // textColor.
                Text(
                    text = number.toString(),
                    color = textColor,
                    fontFamily = AppTypography.poppinsFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 13.sp
                )
            }
        }
    }
}
