/*
 * Shows a rounded pill that labels a ticket as e-ticket or standard, using the colour and text of
 * the matching PTicketType.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talvelin.app.presentation.models.PTicketType
import app.theme.AppTypography

@Composable
fun showTicketType(modifier: Modifier = Modifier, isETicket: Boolean? = null) {

    // A null isETicket counts as false, so the label shows STANDARD.
    val isETicketModel = isETicket ?: false

    val ticketType = if (isETicketModel) PTicketType.E_TICKET else PTicketType.STANDARD

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20))
            .background(ticketType.backgroundColor)
    ) {
        // Only horizontal padding is applied, and maxLines 1 keeps the label on a single line.
        Text(
            text = ticketType.description,
            modifier = Modifier.padding(horizontal = 12.dp),
            maxLines = 1,
            style = AppTypography.getTicketTypeLabel(MaterialTheme.typography)
        )
    }
}
