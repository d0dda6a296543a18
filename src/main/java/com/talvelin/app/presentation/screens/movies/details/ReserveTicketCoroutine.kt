/*
 * Suspending step that builds a ticket reservation from the selected screening in the view model's
 * state, hands it to the onReservation callback and then resets the state. The selection is a
 * triple of theater screenings, screening and show time. Missing movie, theater and show-time
 * fields become empty strings. Before delivery, the screening id is filled in from the assembled
 * info through idToGetSeats.
 */
package com.talvelin.app.presentation.screens.movies.details

import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.checkin.PTicketReservationInfo
import com.talvelin.app.presentation.models.checkin.idToGetSeats
import kotlinx.coroutines.CoroutineScope

class ReserveTicketCoroutine(
    private val viewModel: MovieDetailViewModel,
    private val onReservation: (PTicketReservationInfo, PScreening, PShowTime) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    @Override
    public override suspend fun invoke(scope: CoroutineScope) {
        val currentState = viewModel.getState()
        val screeningData = currentState.screeningSelected
        // With no selection, nothing is reserved, but the state is still reset below.
        if (screeningData != null) {
            // Selected screening: theater screenings, screening, show time
            val showTime = screeningData.third

            val ticketType = showTime?.ticketType
            val credits = currentState.credits
            val reservationId = currentState.reservationId
            val externalId = currentState.movie?.externalId ?: ""
            val movieId = currentState.movie?.id ?: ""
            val theaterId = screeningData.first?.theaterInfo?.id ?: ""
            val theaterName = currentState.theaterName
            val theaterAddress = screeningData.first?.theaterInfo?.address ?: ""
            val showTimeValue = showTime?.time ?: ""
            val externalScreeningId = showTime?.externalScreeningId ?: ""
            val ticketTypeId = showTime?.ticketTypeId ?: ""

            val reservationInfo = PTicketReservationInfo(
                ticketType = ticketType,
                credits = credits,
                reservationId = reservationId,
                externalMovieId = externalId,
                movieId = movieId,
                theaterId = theaterId,
                theaterName = theaterName,
                theaterAddress = theaterAddress,
                showTime = showTimeValue,
                externalScreeningId = externalScreeningId,
                ticketTypeId = ticketTypeId,
            )

            val idForSeats = reservationInfo.idToGetSeats()
            // The copy keeps every field built above and adds only the derived screeningId.
            val finalReservation = reservationInfo.copy(screeningId = idForSeats)

            // The selection must hold a non-null show time, and a non-null screening when the
            // check passes. The callback fires only when the show time has a time and credits are
            // set; otherwise no reservation is delivered.
            if (showTime!!.time != null && finalReservation.credits != null) {
                onReservation(finalReservation, screeningData.second!!, showTime)
            }
        }
        // Runs after every pass that does not throw, whether or not a reservation was delivered.
        viewModel.resetState()
    }
}
