/*
 * Converts provider performance info between the domain model and PProviderPerformanceInfo by
 * copying each field by name, one extension function per direction; the fixed JVM class name means
 * Java callers reach both functions through PProviderPerformanceInfoKt.
 */
@file:JvmName("PProviderPerformanceInfoKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.ProviderPerformanceInfo

/**
 * The elvis turns a null domain ticketTypeId into an empty string, since the presentation field
 * cannot hold null.
 */
fun com.talvelin.domain.model.movie.ProviderPerformanceInfo.toPresentation() = PProviderPerformanceInfo(
    credits = credits,
    serviceFeeCredits = serviceFeeCredits,
    isOnline = isOnline,
    dateTime = dateTime,
    externalMovieId = externalMovieId,
    externalScreeningId = externalScreeningId,
    qualifiers = qualifiers,
    movieId = movieId,
    providerTheaterId = providerTheaterId,
    startTime = startTime,
    theaterId = theaterId,
    ticketTypeId = ticketTypeId ?: "",
)

fun PProviderPerformanceInfo.toDomain() = com.talvelin.domain.model.movie.ProviderPerformanceInfo(
    credits = credits,
    serviceFeeCredits = serviceFeeCredits,
    isOnline = isOnline,
    dateTime = dateTime,
    externalMovieId = externalMovieId,
    externalScreeningId = externalScreeningId,
    // the screening id also fills the domain model's next parameter
    externalScreeningId,
    qualifiers = qualifiers,
    movieId = movieId,
    providerTheaterId = providerTheaterId,
    startTime = startTime,
    theaterId = theaterId,
    ticketTypeId = ticketTypeId,
)
