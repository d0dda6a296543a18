/*
 * Maps the decoded ApiProviderPerformanceInfo to the domain ProviderPerformanceInfo, filling in
 * the values the wire model lacks or leaves null.
 */
@file:JvmName("ApiProviderPerformanceInfoKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.ProviderPerformanceInfo

/**
 * The wire model has no isOnline, so it is always false here. A null ticketTypeId is replaced by
 * an empty string.
 */
@Keep
fun ApiProviderPerformanceInfo.toDomain() = ProviderPerformanceInfo(
    credits = credits,
    serviceFeeCredits = serviceFeeCredits,
    isOnline = false,
    dateTime = dateTime,
    externalMovieId = externalMovieId,
    externalScreeningId = externalScreeningId,
    qualifiers = qualifiers,
    movieId = movieId,
    providerTheaterId = providerTheaterId,
    startTime = startTime,
    theaterId = theaterId,
    ticketTypeId = ticketTypeId ?: ""
)
