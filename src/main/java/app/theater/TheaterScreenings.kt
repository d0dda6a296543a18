/*
 * Composable that lays out one theater inside a lazy list item: its name, then, for each screening
 * that passes the enabled filter, a caption line and a horizontally scrolling row of showtimes.
 * Each showtime item gets the whole showtime list and its index, plus the theater, the screening
 * and onSelect, whose triple carries all three back.
 */
package app.theater

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterScreenings

/**
 * One theater of the movie detail's screenings tab: its name, then each screening's date and
 * showtimes; disabled screenings are left out unless the flag asks for them.
 */
@Composable
internal fun LazyItemScope.TheaterScreenings(
    theaterScreenings: PTheaterScreenings,
    onSelect: (Triple<PTheaterScreenings, PScreening, PShowTime>) -> Unit,
    showDisabledScreenings: Boolean,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        // A null theater name shows as an empty line rather than failing.
        Text(text = theaterScreenings.theaterInfo.name ?: "", style = MaterialTheme.typography.h6)
        theaterScreenings.screenings.filter { it.enabled || showDisabledScreenings }.forEach { screening ->
            Text(
                text = (listOf(screening.date) + screening.qualifiers).joinToString(" · "),
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.caption,
            )
            Row(
                modifier = Modifier.padding(top = 4.dp).horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                screening.showTimes.indices.forEach { index ->
                    ScreeningTimeItemContent(screening.showTimes, theaterScreenings, screening, onSelect, index)
                }
            }
        }
    }
}
