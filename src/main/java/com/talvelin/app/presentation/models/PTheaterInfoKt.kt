/*
 * Copies a domain TheaterInfo field by field into a PTheaterInfo, keeping nulls as they are,
 * including eTicket.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.TheaterInfo

fun TheaterInfo.toPresentation() = PTheaterInfo(
    id = id,
    externalId = externalId,
    name = name,
    address = address,
    city = city,
    state = state,
    eTicket = eTicket,
    longitude = longitude,
    latitude = latitude,
    isGeoRestricted = isGeoRestricted
)
