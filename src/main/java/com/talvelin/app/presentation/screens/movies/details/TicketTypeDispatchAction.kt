package com.talvelin.app.presentation.screens.movies.details

import com.talvelin.app.presentation.models.PTicketType

class TicketTypeDispatchAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        val currentState = viewModel.getState()
        val ticketType = currentState.screeningSelected?.third?.ticketType
        // An e-ticket is bought for a seat, so it goes to the seat map first; every other type
        // checks in from the overview.
        when (ticketType) {
            PTicketType.E_TICKET, PTicketType.SELECT_SEATING -> {
                viewModel.showCheckInSelectSeating()
            }
            else -> {
                viewModel.showMovieOverview()
            }
        }
    }
}
