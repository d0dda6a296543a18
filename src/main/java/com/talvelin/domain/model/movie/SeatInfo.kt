/*
 * Locates one seat by row, column, area number and area category code.
 */
package com.talvelin.domain.model.movie

data class SeatInfo(
    val row: Int,
    val column: Int,
    val area: Int,
    val areaCategoryCode: String
)
