/*
 * Renders a compact bordered card with an eTicket header row, a title and a distance line built
 * from miles. The caller's modifier is extended rather than replaced, so its settings apply before
 * the card's own start padding, width cap and border.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.app.R

@Composable
fun showTicketCard(modifier: Modifier = Modifier, miles: Int, title: String){
    // The border and the card use the same 12 dp rounded shape, so the outline follows the
    // corners. widthIn caps the card at 140 dp, so long text is cut rather than widening it.
    Card(modifier = modifier.padding(start=8.dp).widthIn(0.dp, 140.dp).border(1.dp, ThemeColors.Accent, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = MaterialTheme.colors.surface
    ) {
        Column(modifier = Modifier.padding(start=8.dp, top=8.dp, end=8.dp, bottom=8.dp)){
            Row (
                modifier = Modifier.padding(start=8.dp).fillMaxWidth()
            ) {
                // An Unspecified tint draws the drawable in its own colors instead of the content
                // color, and a null description leaves the icon out of accessibility
                // announcements.
                Icon(
                    painterResource(R.drawable.ic_theatre),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                // Aligned to the row's bottom, so the small caption lines up with the lower edge
                // of the icon instead of its top.
                Text("eTicket", color = ThemeColors.BorderGray, modifier = Modifier.padding(start=5.dp).align(Alignment.Bottom), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.caption)
            }
            Text(title, color = ThemeColors.ErrorRed, modifier = Modifier.padding(start=8.dp), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.h5)
            // For miles = 12 this reads "12 miles away"; like the title, it stays on one line and
            // ends in an ellipsis when too wide.
            Text("$miles miles away", color = ThemeColors.BorderGray, modifier = Modifier.padding(start=8.dp), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.caption)
        }
    }
}
