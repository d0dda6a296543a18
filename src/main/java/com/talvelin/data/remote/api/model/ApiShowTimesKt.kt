/*
 * Maps a parsed showtime to a domain ShowTime.
 */
@file:JvmName("ApiShowTimesKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ShowTime

@Keep
fun ApiShowTimes.toDomain(): ShowTime {
    // Positional arguments must follow ShowTime's constructor order; isApproved fills the second
    // and last slots, and a null ticketType stays null.
    return ShowTime(
        time,
        isApproved,
        ticketType?.toDomain(),
        ticketTypeId,
        baseCredits,
        serviceFeeCredits,
        estimatedSavingsPercent,
        externalScreeningId,
        isApproved
    )
}
