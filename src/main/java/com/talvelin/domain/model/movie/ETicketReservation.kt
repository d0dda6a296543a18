/*
 * Bundles an e-ticket confirmation and reservation detail with showtime, status, theater location
 * and movie title.
 */
package com.talvelin.domain.model.movie

data class ETicketReservation(
    val eTicketConfirmation: ETicketConfirmation,
    val reservation: ETicketReservationDetail,
    val showtime: String,
    val status: String,
    val landscapeUrl: String,
    val latitude: Double,
    val longitude: Double,
    val postalCode: String,
    val theater: String,
    val title: String
)
