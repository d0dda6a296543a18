/*
 * Copies a domain Theater into a PTheater field by field; only ticketType needs its own
 * toPresentation conversion, all others pass through unchanged.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.Theater

fun Theater.toPresentation() = PTheater(
    address = address,
    city = city,
    id = id,
    lat = lat,
    lon = lon,
    name = name,
    providerTheaterId = providerTheaterId,
    state = state,
    theaterChainName = theaterChainName,
    ticketType = ticketType.toPresentation(),
    zip = zip,
    isGeoRestricted = this.isGeoRestricted,
)
