/*
 * Opens the ticket purchase route for an existing reservation, built by ticketPurchaseRoute from
 * the second to fifth arguments.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToReservationRoute(private val viewModel: LoggedMainAppState) : (String, String, String, String, String) -> Unit {
    override fun invoke(
        unused1: String,
        movieId: String,
        theater: String,
        showTime: String,
        reservation: String
    ) {
        // The format code is fixed as UNKNOWN and the confirmation code is null; the last argument
        // goes in as reservationId.
        LoggedMainAppState.navigateToRoute(
            viewModel,
            Screen.TicketPurchaseScreen.ticketPurchaseRoute(
                formatCodeType = "UNKNOWN",
                movieId = movieId,
                theater = theater,
                showTime = showTime,
                confirmationCode = null,
                reservationId = reservation
            )
        )
    }
}
