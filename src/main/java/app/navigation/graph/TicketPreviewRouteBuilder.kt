/*
 * Turns a ticket reservation preview plus its screening and showtime into the seat selection route
 * and navigates there. It differs from TicketPurchaseRouteBuilder only in where the screening id
 * comes from.
 */
package app.navigation.graph

import app.nav.args.Screen
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.checkin.PTicketReservationInfo
import com.talvelin.app.presentation.models.toJson
import state.LoggedMainAppState

class TicketPreviewRouteBuilder(
    private val navigator: LoggedMainAppState,
) : (PTicketReservationInfo, PScreening, PShowTime) -> Unit {
    override fun invoke(
        ticketPurchasePreview: PTicketReservationInfo,
        screening: PScreening,
        showtime: PShowTime,
    ) {
        // A null screeningId becomes an empty string, so the route always gets a value.
        val colonId = ticketPurchasePreview.screeningId.orEmpty()
        val movieId = ticketPurchasePreview.movieId
        val theatersId = ticketPurchasePreview.theaterId
        val ticketTypeId = ticketPurchasePreview.ticketTypeId
        // The JSON strings go into selectSeatingRoute as produced; this class applies no
        // Uri.encode.
        val screeningString = screening.toJson()
        val showtimeString = showtime.toJson()
        val selectSeatingRoute = Screen.SelectSeatingScreen.selectSeatingRoute(
            screeningId = colonId,
            movieId = movieId,
            theaterId = theatersId,
            ticketTypeId = ticketTypeId,
            screening = screeningString,
            showtime = showtimeString,
        )
        LoggedMainAppState.navigateToRoute(navigator, selectSeatingRoute)
    }
}
