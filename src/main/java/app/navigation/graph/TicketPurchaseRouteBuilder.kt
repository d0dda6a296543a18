/*
 * Turns a ticket reservation plus its screening and showtime into the seat selection route, then
 * navigates through LoggedMainAppState.navigateToRoute with the navigator passed in. Movie,
 * theater and ticket type ids are read straight from the reservation.
 */
package app.navigation.graph

import app.nav.args.Screen
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.checkin.PTicketReservationInfo
import com.talvelin.app.presentation.models.checkin.idToGetSeats
import com.talvelin.app.presentation.models.toJson
import state.LoggedMainAppState

class TicketPurchaseRouteBuilder(
    private val navigator: LoggedMainAppState,
) : (PTicketReservationInfo, PScreening, PShowTime) -> Unit {
    override fun invoke(
        ticketPurchase: PTicketReservationInfo,
        screening: PScreening,
        showTime: PShowTime,
    ) {
        val ticketTypeId = ticketPurchase.ticketTypeId
        // The screening id comes from idToGetSeats rather than the screeningId field that
        // TicketPreviewRouteBuilder reads.
        val colonId = ticketPurchase.idToGetSeats()
        val movieId = ticketPurchase.movieId
        val theatersId = ticketPurchase.theaterId
        val screeningString = screening.toJson()
        val showtimeString = showTime.toJson()
        // The screening and showtime JSON are passed without Uri.encode, as in the preview
        // builder.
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
