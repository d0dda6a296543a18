/*
 * Renders one showtime of a lazy list as an HourItem, marking whether it can be chosen and passing
 * theater, screening and showtime to onSelect on click.
 */
package app.theater

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.HourItem
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterScreenings

@Composable
internal fun LazyItemScope.ScreeningTimeItemContent(
  showTimes: List<PShowTime>,
  theaterScreenings: PTheaterScreenings,
  screening: PScreening,
  onSelect: (Triple<PTheaterScreenings, PScreening, PShowTime>) -> Unit,
  index: Int,
) {
  val showTime = showTimes[index]
  // A showtime missing its availability, time or baseCredits renders nothing.
  if (showTime.available == null || showTime.time == null ||
    showTime.baseCredits == null
  ) {
    return
  }
  // With eTicket true only the showtime's flag counts; otherwise a disabled screening deselects
  // it, e.g. enabled=false, available=true gives false.
  val isAvailable = if (theaterScreenings.theaterInfo.eTicket == true) {
    showTime.available
  } else {
    screening.enabled && showTime.available
  }
  HourItem(
    hour = showTime.time,
    selected = isAvailable,
    number = showTime.baseCredits,
    onClick = { onSelect(
      Triple(
        theaterScreenings,
        screening,
        showTime,
      ),
    ) },
  )
}
