/*
 * Holds the immutable state of the seat-selection screen. The defaults describe an empty grid in
 * the loading state, and updates replace the whole value with a copy that changes some fields, as
 * the seat loader does.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import app.location.error.ErrorState
import com.talvelin.app.presentation.models.PMovieInfo
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PSeatInfo
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.models.checkin.CheckInError
import com.talvelin.domain.model.movie.Seat

/**
 * The seat loader sets totalSeats to rows times columns, so a screening with 10 rows and 12
 * columns gives 120 whatever the size of the seats list.
 */
data class SelectSeatingUIState(
    val columns: Int = 0,
    val rows: Int = 0,
    val seats: List<Seat> = emptyList(),
    val loadingCheckIn: Boolean = false,
    val movie: PMovieInfo? = null,
    val theater: PTheater? = null,
    val credits: Int = 0,
    val seat: String = "",
    val selectedSeat: Pair<Int, Int>? = null,
    val seatInfo: PSeatInfo? = null,
    val showCheckInOverview: Boolean = false,
    val showtime: PShowTime? = null,
    val screening: PScreening? = null,
    val seatName: String = "",
    val totalSeats: Int = 0,
    val state: SeatingState = SeatingState.SeatingLoadingState.Instance,
    val errorState: ErrorState? = null,
    val checkInError: CheckInError? = null,
    val movieOverviewETicketMessage: String? = null,
)
