/*
 * Builds the API check-in from a domain AdditionalCreditsInfo, copying every field by name with no
 * conversion or defaults.
 */
@file:JvmName("ApiAdditionalCreditsCheckInKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.AdditionalCreditsInfo

@Keep
fun AdditionalCreditsInfo.toApiAdditionalCreditsCheckInInfo(): ApiAdditionalCreditsCheckIn {
    // The arguments are named, so their order, which differs from the constructor's, does not
    // matter.
    return ApiAdditionalCreditsCheckIn(
        format = format,
        credits = credits,
        serviceFeeCredits = serviceFeeCredits,
        isOnline = isOnline,
        dateTime = dateTime,
        movieId = movieId,
        providerTheaterId = providerTheaterId,
        startTime = startTime,
        theaterId = theaterId,
        screeningId = screeningId,
        providerMovieId = providerMovieId,
        qualifiers = qualifiers
    )
}
