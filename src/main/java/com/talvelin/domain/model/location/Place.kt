/*
 * Describes a named place with address and coordinates, every field defaulted.
 */
package com.talvelin.domain.model.location

import java.util.Date

/**
 * createdAt defaults to epoch milliseconds taken when each instance is built.
 */
data class Place(
    val name: String = "",
    val formattedAddress: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val createdAt: Long = Date().time
)
