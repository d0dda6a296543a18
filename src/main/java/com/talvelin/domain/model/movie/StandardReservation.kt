/*
 * Holds one reservation for display: its Reservation, plus theater, title, showtime, status,
 * postal code and coordinates.
 */
package com.talvelin.domain.model.movie

data class StandardReservation(
    val landscapeUrl: String,
    val latitude: Double,
    val longitude: Double,
    val reservation: Reservation,
    val status: String,
    val showtime: String,
    val theater: String,
    val title: String,
    val postalCode : String
)
