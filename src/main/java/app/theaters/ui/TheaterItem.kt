/*
 * Renders one theater as a rounded, highlighted card that reports the theater through onSelect
 * when tapped anywhere on it. Inside a padded row, a weighted column stacks three parts: the name
 * with a ticket-type indicator, the distance, and the full address. The distance is computed by
 * GeoUtils.distance from the optional location and the theater's lat and lon, and formatDistance
 * turns it into the displayed text.
 */
package app.theaters.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.utils.GeoUtils
import app.ui.showTicketType
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.domain.model.location.LocationInfo

@Composable
fun TheaterItem(
    modifier: Modifier = Modifier,
    theater: PTheater,
    location: LocationInfo? = null,
    onSelect: (theater: PTheater) -> Unit,
) {
    // clickable is chained onto the caller's modifier before fillMaxWidth, so the tap area is the
    // whole card, and onSelect receives the same theater object this card renders.
    Surface(
        modifier = modifier.clickable(onClick = { onSelect(theater) }).fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = ThemeColors.Highlight
    ) {
        Row(
            modifier =
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1F) gives the text column all the width left in the row after padding, so
            // long text stays inside the card instead of pushing past its edge.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1F),
                verticalArrangement = Arrangement.Center,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The name takes the width the indicator leaves and is cut to one ellipsized
                    // line, so the ticket indicator to its right keeps its space even for long
                    // names.
                    Text(
                        modifier = Modifier
                            .weight(1F)
                            .padding(end = 16.dp),
                        text = theater.name,
                        color = ThemeColors.ErrorRed,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h5
                    )
                    // Both E_TICKET and SELECT_SEATING count as electronic; every other ticket
                    // type is passed as false.
                    showTicketType(
                        isETicket = (theater.ticketType == PTicketType.E_TICKET || theater.ticketType == PTicketType.SELECT_SEATING)
                    )
                }
                // Without a known location the distance is shown as zero
                val theaterDistance =
                    location?.let {
                        // The user's position goes first and the theater's second, each as
                        // latitude then longitude.
                        val distance =
                            GeoUtils.distance(
                                it.latitude,
                                it.longitude,
                                theater.lat,
                                theater.lon,
                            )
                        formatDistance(distance)
                    } ?: run {
                        formatDistance(0.0)
                    }
                Text(
                    text = theaterDistance,
                    color = ThemeColors.BorderGray,
                    style = MaterialTheme.typography.body1
                )
                // The address has no maxLines, so a long address can wrap over several lines and
                // make the card taller.
                Text(
                    text = theater.fullAddress,
                    color = ThemeColors.BorderGray,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
