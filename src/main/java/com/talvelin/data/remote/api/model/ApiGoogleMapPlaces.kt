package com.talvelin.data.remote.api.model

import com.talvelin.domain.model.location.Place
import java.util.Date

/**
 * The timestamp is the device time at conversion, not a value from the response.
 */
fun ApiGoogleMapResult.toDomain() = Place(
    name = name,
    address = formattedAddress,
    latitude = geometry.location.lat,
    longitude = geometry.location.lng,
    timestamp = Date().time
)
