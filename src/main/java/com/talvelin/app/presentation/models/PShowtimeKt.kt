/*
 * Maps a domain ShowTime to PShowTime field by field and encodes PShowTime as JSON with the
 * default Json instance.
 */
@file:JvmName("PShowtimeKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.ShowTime
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun ShowTime.toPresentation(): PShowTime {
    // A null ticketType stays null; otherwise its own toPresentation converts it.
    return PShowTime(
        time = time,
        isApproved = isApproved,
        ticketType = ticketType?.toPresentation(),
        ticketTypeId = ticketTypeId,
        baseCredits = baseCredits,
        serviceFeeCredits = serviceFeeCredits,
        estimatedSavingsPercent = estimatedSavingsPercent,
        externalScreeningId = externalScreeningId,
        available = available,
    )
}

fun PShowTime.toJson(): String {
    return Json.encodeToString(this)
}
