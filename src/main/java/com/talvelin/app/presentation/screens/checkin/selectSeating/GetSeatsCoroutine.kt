package com.talvelin.app.presentation.screens.checkin.selectSeating

import auth.ApiUnavailableException
import com.talvelin.domain.model.movie.Seat

internal suspend fun getSeats(viewModel: SelectSeatingViewModel, screeningId: String) {
  runCatching {
    viewModel.movieRepositoryCaller.dispatch(screeningId)
  }.onSuccess { screening ->
    viewModel.uiState.value = viewModel.currentUIState().copy(
      columns = screening.columns,
      rows = screening.rows,
      seats = screening.seats,
      totalSeats = screening.rows * screening.columns
    )
    // Grid is indexed as [column - 1][row - 1]
    viewModel.seatGrid = Array(screening.columns) { arrayOfNulls<Seat>(screening.rows) }

    // Seat positions are 1-based. A seat outside the grid throws here and ends up as UnknownError,
    // while uiState already holds the new grid.
    screening.seats.forEach { seat ->
      viewModel.seatGrid!![seat.column - 1][seat.row - 1] = seat
    }
    viewModel.setSeatingState(SeatingState.Loaded)
    viewModel.setErrorState(null)
  }.onFailure {
    // Only ApiUnavailableException becomes NetworkError.
    viewModel.setSeatingState(
      if (it is ApiUnavailableException) {
        SeatingState.NetworkError
      } else {
        SeatingState.UnknownError
      }
    )
  }
}
