/*
 * Navigates to reservation details, carrying the reservation id and the current-reservation flag
 * as query parameters.
 */
package app.navigation.graph

import state.LoggedMainAppState

class ReservationDetailsNavigation(val viewModel: LoggedMainAppState) : Function2<String, Boolean, Unit> {
    override fun invoke(idReservation: String, isCurrentReservation: Boolean) {
        // Id R1 with true gives
        // reservation_details_screen/?reservation=R1&isCurrentReservation=true.
        var buf5: String = "reservation_details_screen" + "/" + "?" + "reservation=" + idReservation + "&" + "isCurrentReservation=" + isCurrentReservation
        this.viewModel.navigateToRoute(buf5, false, false)
    }
}
