/*
 * Copies a place field by field between the presentation PPlace and the domain Place in both
 * directions, changing no values.
 */
package com.talvelin.app.presentation.models.location

import com.talvelin.domain.model.location.Place

fun PPlace.toDomain() = Place(
    formattedAddress = formattedAddress,
    name = name,
    lat = lat,
    lon = lon,
    createdAt = createdAt
)

fun Place.toPresentation() = PPlace(
    formattedAddress = formattedAddress,
    name = name,
    lat = lat,
    lon = lon,
    createdAt = createdAt
)
