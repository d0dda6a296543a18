package com.talvelin.app.presentation.screens.movies.details

class TicketTypeDispatchAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        val currentState = viewModel.getState()
        val ticketType = currentState.screeningSelected?.third?.ticketType
        // Routing follows enum declaration order, so reordering ticket types changes the screen
        // opened. The first type and null do nothing.
        when (ticketType?.ordinal?.plus(1)) {
            1 -> {
            }
            2 -> {
                viewModel.showMovieOverview()
            }
            3 -> {
                viewModel.showCheckInSelectSeating()
            }
            else -> { /* no-op */ }
        }
    }
}
