/*
 * Maps a domain ReservationById into PReservationById field by field. JvmName sets the Java facade
 * class, so Java calls this as PReservationByIdKt.toPresentation.
 */
@file:JvmName("PReservationByIdKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.ReservationById

/**
 * Each field is copied unchanged except qualifiers: a null list stays null, and null entries are
 * dropped, so [a, null, b] becomes [a, b].
 */
fun ReservationById.toPresentation() = PReservationById(
    id = id,
    createdAt = createdAt,
    expiration = expiration,
    kind = kind,
    movieId = movieId,
    movieTitle = movieTitle,
    landscapeUrl = landscapeUrl,
    showTime = showTime,
    credits = credits,
    baseCredits = baseCredits,
    serviceFeeCredits = serviceFeeCredits,
    isOnline = isOnline,
    theaterId = theaterId,
    theaterName = theaterName,
    city = city,
    state = state,
    postalCode = postalCode,
    providerTheaterId = providerTheaterId,
    format = format,
    dateTime = dateTime,
    qualifiers = qualifiers?.filterNotNull()
)
