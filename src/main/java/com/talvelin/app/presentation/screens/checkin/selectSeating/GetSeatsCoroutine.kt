/*
 * Fetches one screening's seats through the view model's repository, writes the grid size and seat
 * list into the UI state and builds a column-by-row lookup array of seats. It then switches the
 * seating state to data and clears the error. Any failure sets a no-connection or a generic error
 * state instead.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import auth.ApiUnavailableException
import com.talvelin.domain.model.movie.Seat
import com.talvelin.domain.model.movie.SeatsForScreening

internal suspend fun getSeats(viewModel: SelectSeatingViewModel, screeningId: String) {
  runCatching {
    // If dispatch returns another type, the cast throws, and onFailure turns that into the generic
    // error state.
    viewModel.movieRepository.dispatch(screeningId) as SeatsForScreening
  }.onSuccess { screening ->
    viewModel.uiState.value = viewModel.currentState.copy(
      columns = screening.columns,
      rows = screening.rows,
      seats = screening.seats,
      totalSeats = screening.rows * screening.columns
    )
    // Grid is indexed as [column - 1][row - 1]
    viewModel.seatGrid = Array(screening.columns) { arrayOfNulls<Seat>(screening.rows) }

    // Seat positions are 1-based, so the seat at column 3, row 2 is stored at seatGrid[2][1].
    screening.seats.forEach { seat ->
      viewModel.seatGrid!![seat.column - 1][seat.row - 1] = seat
    }
    viewModel.updateSeatingState(SeatingState.SeatingDataState.Instance)
    viewModel.setErrorState(null)
  }.onFailure {
    viewModel.updateSeatingState(
      if (it is ApiUnavailableException) {
        SeatingState.SeatingNoConnectionErrorState.Instance
      } else {
        SeatingState.SeatingErrorState.Instance
      }
    )
  }
}
