/*
 * Converts a domain ProviderPerformanceInfo into the check-in shape by copying its fields. JvmName
 * fixes the class name that Java callers see.
 */
@file:JvmName("ApiProviderPerformanceCheckInInfoKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.ProviderPerformanceInfo

/**
 * externalMovieId is sent as providerMovieId, and every other field keeps its name.
 */
@Keep
fun ProviderPerformanceInfo.toApiProviderPerformanceCheckInInfo() = ApiProviderPerformanceCheckInInfo(
    credits = credits,
    serviceFeeCredits = serviceFeeCredits,
    isOnline = isOnline,
    dateTime = dateTime,
    providerMovieId = externalMovieId,
    screeningId = screeningId,
    qualifiers = qualifiers,
    movieId = movieId,
    providerTheaterId = providerTheaterId,
    startTime = startTime,
    theaterId = theaterId
)
