/*
 * Renders the ticket card from one SyvoLorUIState snapshot by passing its fields to TicketView.
 */
package syvolor

import androidx.compose.runtime.Composable
import app.ui.TicketView
import app.utils.GeoUtils

class SyvoLorContentLambda(
    private val state: SyvoLorUIState
) {
    @Composable
    operator fun invoke() {
        // Only showTime is transformed, through GeoUtils.formatShowTime, and runningTime is passed
        // as movieDuration.
        TicketView(
            type = state.formatCodeType,
            imageUrl = state.imageUrl,
            title = state.title,
            theater = state.theater,
            showTime = GeoUtils.formatShowTime(state.showTime),
            movieDuration = state.runningTime,
            rating = state.rating,
            confirmationCode = state.confirmationCode
        )
    }
}
