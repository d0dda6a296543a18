package syvolor

import androidx.compose.runtime.Composable
import app.ui.TicketView
import app.utils.GeoUtils

class SyvoLorContentLambda(
    private val state: SyvoLorUIState
) {
    @Composable
    operator fun invoke() {
        // showTime is held raw in state and formatted only at render time through
        // GeoUtils.formatShowTime.
        TicketView.showTicket(
            pCodeFormat = state.formatCodeType,
            imageUrl = state.imageUrl,
            movieTitle = state.title,
            theaterName = state.theater,
            dateTime = GeoUtils.formatShowTime(state.showTime),
            runningTime = state.runningTime,
            rating = state.rating,
            confirmationCode = state.confirmationCode
        )
    }
}
