/*
 * Holds a coordinate pair, with longitude declared before latitude.
 */
package com.talvelin.domain.model.location

data class LocationInfo(
    val longitude: Double,
    val latitude: Double
)
