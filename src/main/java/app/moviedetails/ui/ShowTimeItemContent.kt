/*
 * Renders one hour chip of a screening, chosen by index from the captured show times, and reports
 * each click with both the screening and the show time.
 */
package app.moviedetails.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.HourItem
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime

/**
 * Item content for one show time of a screening.
 */
class ShowTimeItemContent(
    private val showTimes: List<PShowTime>,
    private val selected: Boolean?,
    private val screening: PScreening,
    private val onShowTimeClick: (PScreening, PShowTime) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val showTime = showTimes[index]
        // Show times missing availability, time or credits render nothing.
        if (showTime.available != null && showTime.time != null && showTime.baseCredits != null) {
            // When selected is true only availability counts; when it is false or null the
            // screening must be enabled too, so available true with a disabled screening gives
            // false.
            val enabled = if (selected == true) {
                showTime.available!!
            } else {
                screening.enabled && showTime.available!!
            }
            HourItem(
                hour = showTime.time!!,
                onClick = { onShowTimeClick(screening, showTime) },
                selected = enabled,
                number = showTime.baseCredits!!
            )
        }
    }
}
