/*
 * Screening seat layout: grid size in columns and rows plus the list of seats.
 */
package com.talvelin.domain.model.movie

data class SeatsForScreening(
    val columns: Int,
    val rows: Int,
    val seats: List<Seat>
)
