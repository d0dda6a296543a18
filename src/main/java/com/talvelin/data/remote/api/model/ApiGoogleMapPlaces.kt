/*
 * Converts a place result into the domain Place, stamping createdAt with the current time in epoch
 * milliseconds.
 */
package com.talvelin.data.remote.api.model

import com.talvelin.domain.model.location.Place
import java.util.Date

fun ApiGoogleMapResult.toDomain() = Place(
    name = name,
    formattedAddress = formattedAddress,
    lat = geometry.location.lat,
    lon = geometry.location.lng,
    createdAt = Date().time
)
