/*
 * Seat key made of id, provider and provider theater ids, row and column; equality compares all
 * five.
 */
package com.talvelin.domain.model.movie

data class SeatId(
    val column: Int,
    val id: String,
    val providerId: String,
    val providerTheaterId: String,
    val row: Int
)
