/*
 * Coordinate pair; the constructor takes longitude before latitude.
 */
package com.talvelin.app.presentation.models.location

data class PLocation(
    val longitude: Double,
    val latitude: Double
)
