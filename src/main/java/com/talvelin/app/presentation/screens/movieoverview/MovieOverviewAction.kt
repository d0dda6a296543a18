package com.talvelin.app.presentation.screens.movieoverview

/**
 * Movie overview actions; CheckIn carries the ticket type and online flag.
 */
sealed class MovieOverviewAction {
    data class CheckIn(
        val ticketType: String,
        val isOnline: Boolean
    ) : MovieOverviewAction()
}
